/*
 * Holds a clip file name, a number and a plural flag; the distance formatters read only its
 * singular state.
 */
package com.torlelia.android.vi.audio.phrase.distance.unit;

public class AudioFile2 {

    private final String fileName;
    private final int number;
    private final boolean plural;

    public AudioFile2(int number, String fileName, boolean plural) {
        this.fileName = fileName;
        this.number = number;
        this.plural = plural;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Returns the inverse of the plural flag passed to the constructor.
     */
    public boolean isSingular() {
        return !plural;
    }
}
