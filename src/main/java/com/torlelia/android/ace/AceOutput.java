/*
 * Immutable result of one ACE call: five public final fields set once by the constructor, so a
 * returned result never changes afterwards.
 */
package com.torlelia.android.ace;

public class AceOutput {
    public final double cadence;
    public final double stepsCount;
    public final double accEng;
    public final double ver;
    public final boolean isValid;

    public AceOutput(double cadence, double stepsCount, double accEng, double ver, boolean isValid) {
        this.cadence = cadence;
        this.stepsCount = stepsCount;
        this.accEng = accEng;
        this.ver = ver;
        this.isValid = isValid;
    }
}
