package com.dranetor.webapp.util.persistence;

/**
 * Interface that an object supports if it can be deserialized from XML.
 */
public interface IPersistentSupport {
    /**
     * Allows the serialization engine to put the parsed data into the object.
     */
    public void setValue(String name, Object value);
}
