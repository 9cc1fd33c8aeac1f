/*
 * Holds an ordered list of name segments and joins them with '/' into a path string; append adds
 * at the end and pop removes from the end, so it behaves as a stack.
 */
package com.dranetor.webapp.util.persistence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class Path {
    private List m_names;

    public Path() {
        m_names = new ArrayList();
    }

    public void appendAll(Path path) {
        m_names.addAll(path.m_names);
    }

    // Adds the segments that follow each '/' in the string, last segment first.
    public void appendAll(String strPath) {
        int nMarker = strPath.lastIndexOf('/');
        int nEnd = strPath.length();
        // For "a/b/c" the first pass adds "c" and sets nEnd to 3, the second adds "b" and sets
        // nEnd to 1, then no '/' lies before index 0, so the leading "a" is never added.
        while (nMarker != -1) {
            m_names.add(strPath.substring(nMarker + 1, nEnd));
            nEnd = nMarker;
            nMarker = strPath.lastIndexOf('/', nEnd - 1);
        }
    }

    public void append(String strName) {
        m_names.add(strName);
    }

    public String pop() {
        if (size() > 0) {
            return (String) m_names.remove(size() - 1);
        }
        // Popping an empty path throws rather than returning null.
        throw new IndexOutOfBoundsException();
    }

    public boolean empty() {
        return size() == 0;
    }

    /**
     * nStart is inclusive and nEnd exclusive, as in subList; with segments x, y, z, getName(1, 3)
     * gives "y/z".
     */
    public String getName(int nStart, int nEnd) {
        final StringBuffer buffer = new StringBuffer(16 * (nEnd - nStart) + 1);
        final Iterator iterator = m_names.subList(nStart, nEnd).iterator();
        for (boolean bAfterFirst = false; iterator.hasNext();) {
            final String name = (String) iterator.next();
            if (bAfterFirst) {
                buffer.append('/');
                buffer.append(name);
            } else {
                buffer.append(name);
                bAfterFirst = true;
            }
        }
        return buffer.toString();
    }

    public String getName() {
        return getName(0, size());
    }

    public String getAbsoluteName() {
        // An empty path yields "/".
        return '/' + getName();
    }

    public String toString() {
        return getName();
    }

    public int size() {
        return m_names.size();
    }

}
