/*
 * Holds a session name, a tags array and an active flag in final fields, is serializable with a
 * fixed serialVersionUID, and is ordered by name.
 */
package com.torlelia.android.vi.namefile;

import java.io.Serializable;

public class SessionInfo implements Serializable, Comparable {
    private final String name;
    private final String[] tags;
    private final boolean active;
    private static final long serialVersionUID = 4452771557051461025L;

    /**
     * Casts without checking, so comparing against any other type throws ClassCastException.
     * Ordering uses the name only and is case-sensitive: "Zed" sorts before "apple".
     */
    @Override
    public int compareTo(Object another) {
        SessionInfo sessionInfo = (SessionInfo) another;
        return compareByName(sessionInfo);
    }

    public SessionInfo(String name, String[] tags, boolean active) {
        this.name = name;
        this.tags = tags;
        this.active = active;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to its contents are visible
     * through this object.
     */
    public String[] getTags() {
        return tags;
    }

    public boolean getActive() {
        return active;
    }

    public int compareByName(SessionInfo another) {
        return this.name.compareTo(another.name);
    }

    /**
     * Equality and hashCode use name and active but not tags, and name must be non-null or these
     * methods throw. Two sessions with the same name but different active flags compare as 0 yet
     * are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SessionInfo that = (SessionInfo) o;

        if (active != that.active) return false;
        return name.equals(that.name);
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + (active ? 1 : 0);
        return result;
    }
}
