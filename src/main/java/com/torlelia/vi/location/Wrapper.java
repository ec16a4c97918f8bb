package com.torlelia.vi.location;

public class Wrapper {
    static {
        System.loadLibrary("location-engine");
    }

    public native void init();
    public native Object passData(LocationDataJNI locationStruct);
    public native void terminate();

}
