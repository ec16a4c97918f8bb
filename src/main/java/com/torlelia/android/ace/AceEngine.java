package com.torlelia.android.ace;

/**
 * Android ACE implementation.
 */
public class AceEngine {
    static {
        // Runs once, on first use of the class, so the library is loaded before any native method
        // is called.
        System.loadLibrary("ace");
    }

    public native void initialize();

    public native void terminate();

    public native AceOutput ace(double yamlQuality, double acc_x, double acc_y,
                                double acc_z, boolean isStationary);
}
