/*
 * Holds one parsed packet: four signal groups plus the packet's validity flag, index, data mode
 * and API version.
 */
package com.torlelia.android.rawdata;

public class ParsedRawDataJNI {
    public ParsedSignalDataJNI accSignal;
    public ParsedSignalDataJNI ppgSignal;
    public ParsedSignalDataJNI debugSignal;
    public ParsedSignalDataJNI missingPacketsSignal;
    public boolean isValid;
    public long packetIndex;
    public long dataMode;
    public long apiVersion;
}
