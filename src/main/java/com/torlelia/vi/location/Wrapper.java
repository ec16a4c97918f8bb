package com.torlelia.vi.location;

public class Wrapper {
    /**
     * The native location-engine library is not part of the build; its Java stand-in in stubs/
     * does the work behind the same three calls.
     */
    private final NativeLocationEngine engine = new NativeLocationEngine();

    public void init() {
        engine.init();
    }

    public Object passData(LocationDataJNI locationStruct) {
        return engine.passData(locationStruct);
    }

    public void terminate() {
        engine.terminate();
    }

}
