/*
 * Contract for objects that can be written to and rebuilt from text.
 */
package com.dranetor.webapp.util.persistence;

public interface ISerializableForm {
    public String getSerialized();

    public void populate(String text);
}
