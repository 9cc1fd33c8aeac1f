package com.dranetor.webapp.util.persistence;

import java.io.InputStream;

/**
 * Implementations turn a serialized stream into calls on an IPersistentSupport target rather than
 * building the object themselves.
 */
public interface IPersistentMgr {
    /**
     * Fills obj using the information read from stream.
     * @param obj the object to deserialize into (access thru setValue(String, Object)).
     * @param stream the data stream.
     * @throws PersistentException if the stream cannot be read or parsed.
     */
    public void streamToObject(IPersistentSupport obj, InputStream stream)
            throws PersistentException;
}
