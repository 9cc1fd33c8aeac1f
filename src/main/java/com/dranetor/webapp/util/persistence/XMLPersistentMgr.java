package com.dranetor.webapp.util.persistence;

import java.io.IOException;
import java.io.InputStream;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Deserializes an object from XML using the SAX API.
 *  
 */
public class XMLPersistentMgr implements IPersistentMgr {

    static {
        // Picks the Xerces SAX parser only when no driver is already configured, so a driver set
        // by the JVM or the host is kept. This runs once, when the class loads.
        if (System.getProperty("org.xml.sax.driver") == null) {
            System.setProperty("org.xml.sax.driver",
                    "org.apache.xerces.parsers.SAXParser");
        }
    }

    /**
     * Parses the stream and feeds the data into obj.
     * 
     * @see com.dranetor.webapp.util.persistence.IPersistentMgr#streamToObject(IPersistentSupport,
     *      InputStream)
     */
    public void streamToObject(IPersistentSupport obj, InputStream stream)
            throws PersistentException {
        try {
            XMLReader xr = XMLReaderFactory.createXMLReader();
            // Must run before parse(), because the features cannot change once parsing starts.
            disableExternalEntities(xr);
            // A new filter per call, so parse state is never shared between streams.
            XMLPersistentFilter filter = new XMLPersistentFilter(obj);
            xr.setContentHandler(filter);
            xr.setDTDHandler(filter);
            xr.setErrorHandler(filter);
            // The filter also handles errors and entity lookups, so it decides how warnings and
            // errors affect the target.
            xr.setEntityResolver(filter);
            InputSource source = new InputSource(stream);
            xr.parse(source);
        } catch (SAXException e) {
            throw PersistentException.map(e);
        } catch (IOException e) {
            throw PersistentException.map(e);
        }
    }

    // Turns off external entity resolution where the parser supports it.
    private static void disableExternalEntities(XMLReader xr) {
        setFeatureIfSupported(xr, "http://xml.org/sax/features/external-general-entities", false);
        setFeatureIfSupported(xr, "http://xml.org/sax/features/external-parameter-entities", false);
    }

    /**
     * Parsers that do not know a feature, or cannot change it, are left as they are and parsing
     * still goes ahead.
     */
    private static void setFeatureIfSupported(XMLReader xr, String name, boolean value) {
        try {
            xr.setFeature(name, value);
        } catch (SAXNotRecognizedException e) {
            // parser does not know this feature
        } catch (SAXNotSupportedException e) {
            // parser cannot change this feature
        }
    }
}
