package com.dranetor.webapp.util.persistence;

import com.dranetor.webapp.util.exception.AbstractWrapperException;

import java.io.IOException;

import org.xml.sax.SAXException;

/**
 * Generic exception for persistence errors.
 * 
 */
public class PersistentException extends AbstractWrapperException {

    /**
     * Constructor for callers that have messages but no module or error id.
     */
    public PersistentException(String[] strMessages, Exception cause) {
        super(strMessages, cause);
    }

    public PersistentException(String strModuleID, String strErrorID,
            String[] strMessages, Exception cause) {
        super(strModuleID, strErrorID, strMessages, cause);
    }

    /**
     * Maps a SAXException to a ParsingException.
     * 
     * @param cause
     * @return a matching PersistentException.
     */
    public static PersistentException map(SAXException cause) {
        // Every parser error becomes a ParsingException, so callers can tell bad input from I/O
        // trouble.
        return new ParsingException(cause);
    }

    /**
     * Maps an IOException to an Unexpected exception.
     * 
     * @param cause
     * @return a matching PersistentException.
     */
    public static PersistentException map(IOException cause) {
        // I/O failures are not input errors, so they are reported as Unexpected.
        return new Unexpected(cause);
    }

    /**
     * Some error happened during the parsing phase.
     * 
     */
    public static class ParsingException extends PersistentException {
        public ParsingException(SAXException cause) {
            // No extra messages are given, only the cause.
            super(null, cause);
        }
    }

    /**
     * Some unexpected error happened, such as an I/O failure.
     *  
     */
    public static class Unexpected extends PersistentException {
        public Unexpected(Exception cause) {
            super(null, cause);
        }
    }
}
