/*
 * Feeds XML to XMLPersistentMgr with a target that records each setValue call as name=value.
 * Checks paths relative to the root, document order and trimming, Path naming, and the exception
 * types for malformed XML and a failing stream.
 */
package com.dranetor.webapp.util.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class XMLPersistentMgrTest {
    private final List m_values = new ArrayList();

    private final IPersistentSupport m_target = new IPersistentSupport() {
        public void setValue(String name, Object value) {
            m_values.add(name + "=" + value);
        }
    };

    private void read(String xml) throws PersistentException {
        new XMLPersistentMgr().streamToObject(m_target, new ByteArrayInputStream(xml.getBytes()));
    }

    @Test
    public void readsElementTextByPathInDocumentOrder() throws Exception {
        // The DOCTYPE names an external DTD that the filter resolves to empty input, so parsing
        // fetches nothing.
        read("<!DOCTYPE a SYSTEM \"http://example.invalid/a.dtd\"><a><b> one </b>"
                + "<c><d>two</d>tail<e/></c><b>three</b></a>");
        // Values arrive as each element ends: d closes before c, so c/d=two precedes c=tail; " one
        // " is trimmed and the empty e sends nothing.
        assertEquals("[b=one, c/d=two, c=tail, b=three]", m_values.toString());
    }

    @Test
    public void absoluteNameStartsAtTheRoot() {
        Path path = new Path();
        path.append("a");
        path.append("b");
        assertEquals("/a/b", path.getAbsoluteName());
    }

    @Test
    public void malformedXmlIsAParsingException() {
        try {
            read("<a><b>text</a>");
            fail();
        } catch (PersistentException.ParsingException e) {
            // The mismatched end tag fails while b is still open, so no setValue call was made.
            assertEquals(0, m_values.size());
        } catch (PersistentException e) {
            fail(e.toString());
        }
    }

    @Test(expected = PersistentException.Unexpected.class)
    public void failingStreamIsUnexpected() throws Exception {
        new XMLPersistentMgr().streamToObject(m_target, new InputStream() {
            public int read() throws IOException {
                throw new IOException("broken");
            }
        });
    }
}
