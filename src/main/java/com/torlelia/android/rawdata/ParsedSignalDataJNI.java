/*
 * Holds one parsed signal: a sample array with its count, dimension, validity and packet index.
 */
package com.torlelia.android.rawdata;

public class ParsedSignalDataJNI {
    public double[] data;
    public boolean isValid;
    public long packetIndex;
    public int numOfSamples;
    public int dimension;
}
