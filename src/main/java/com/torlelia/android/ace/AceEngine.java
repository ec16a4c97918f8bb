package com.torlelia.android.ace;

/**
 * Android ACE implementation.
 */
public class AceEngine {
    /**
     * The native "ace" library is not part of the build; its Java stand-in in stubs/ does the work
     * behind the same three calls.
     */
    private final NativeAceEngine engine = new NativeAceEngine();

    public void initialize() {
        engine.initialize();
    }

    public void terminate() {
        engine.terminate();
    }

    public AceOutput ace(double yamlQuality, double acc_x, double acc_y,
                                double acc_z, boolean isStationary) {
        return engine.ace(yamlQuality, acc_x, acc_y, acc_z, isStationary);
    }
}
