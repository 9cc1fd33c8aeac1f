package com.dranetor.webapp.util.persistence;

import java.io.StringReader;
import java.util.LinkedList;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that passes the text of each element to the target as setValue(path, text), where
 * path is the element names below the document's root joined by '/'.
 */
class XMLPersistentFilter extends DefaultHandler {
    private IPersistentSupport m_target;
    private Path m_path;
    // Text of each open element, innermost last.
    private LinkedList m_texts;

    public XMLPersistentFilter(IPersistentSupport target) {
        m_target = target;
        m_path = new Path();
        m_texts = new LinkedList();
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // The path and the text stack grow here and shrink in endElement, so both always hold one
        // entry per open element.
        m_path.append(qName);
        m_texts.addLast(new StringBuffer());
    }

    /**
     * Text can arrive in several calls, and text around child elements is joined into the parent's
     * text: "<c><d>two</d>tail</c>" gives c=tail.
     */
    public void characters(char[] ch, int start, int length) {
        ((StringBuffer) m_texts.getLast()).append(ch, start, length);
    }

    public void endElement(String uri, String localName, String qName) {
        // Whitespace-only or empty elements produce no setValue call.
        String text = m_texts.removeLast().toString().trim();
        if (text.length() > 0) {
            // Skips the root's name: for open elements a, c, d the name is "c/d".
            m_target.setValue(m_path.getName(1, m_path.size()), text);
        }
        // Popped only after setValue, so the name still ends with this element.
        m_path.pop();
    }

    // External entities and DTDs resolve to empty input, so nothing is fetched.
    public InputSource resolveEntity(String publicId, String systemId) {
        return new InputSource(new StringReader(""));
    }

    /**
     * Warnings are ignored; errors and fatal errors end the parse with their exception.
     */
    public void warning(SAXParseException e) {
    }

    public void error(SAXParseException e) throws SAXParseException {
        throw e;
    }

    public void fatalError(SAXParseException e) throws SAXParseException {
        throw e;
    }
}
