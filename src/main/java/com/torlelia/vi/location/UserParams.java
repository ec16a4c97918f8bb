/*
 * Holds five calibration pairs, each a step size and the cadence it belongs to, as plain fields
 * with getters and setters. Values are package-private, are not validated and default to 0 until
 * set. As a Serializable object, its ten doubles make up its serialized state. LocationDataJNI
 * carries an instance beside a LocationStruct.
 */
package com.torlelia.vi.location;

import java.io.Serializable;

/**
 * Struct containing the input parameters sent by the app to the kernel. These are the calibration values.
 */
@SuppressWarnings("unused")
public class UserParams implements Serializable {

    /**
     * Pair n is stepSizePerCadenceN with cadenceForStepSizeN. Each setter updates one field only,
     * so callers must keep the two halves of a pair in step.
     */
    double stepSizePerCadence1;
    double stepSizePerCadence2;
    double stepSizePerCadence3;
    double stepSizePerCadence4;
    double stepSizePerCadence5;
    /**
     * Cadence half of each pair; its digit matches the step-size field it goes with.
     */
    double cadenceForStepSize1;
    double cadenceForStepSize2;
    double cadenceForStepSize3;
    double cadenceForStepSize4;
    double cadenceForStepSize5;

    /**
     * The setters accept any double, including negatives and NaN. Nothing orders the five cadences
     * or checks that a pair has both halves set.
     */
    public double getStepSizePerCadence1() {
        return stepSizePerCadence1;
    }

    public void setStepSizePerCadence1(double stepSizePerCadence1) {
        this.stepSizePerCadence1 = stepSizePerCadence1;
    }

    public double getStepSizePerCadence2() {
        return stepSizePerCadence2;
    }

    public void setStepSizePerCadence2(double stepSizePerCadence2) {
        this.stepSizePerCadence2 = stepSizePerCadence2;
    }

    public double getStepSizePerCadence3() {
        return stepSizePerCadence3;
    }

    public void setStepSizePerCadence3(double stepSizePerCadence3) {
        this.stepSizePerCadence3 = stepSizePerCadence3;
    }

    public double getStepSizePerCadence4() {
        return stepSizePerCadence4;
    }

    public void setStepSizePerCadence4(double stepSizePerCadence4) {
        this.stepSizePerCadence4 = stepSizePerCadence4;
    }

    public double getStepSizePerCadence5() {
        return stepSizePerCadence5;
    }

    public void setStepSizePerCadence5(double stepSizePerCadence5) {
        this.stepSizePerCadence5 = stepSizePerCadence5;
    }

    public double getCadenceForStepSize1() {
        return cadenceForStepSize1;
    }

    public void setCadenceForStepSize1(double cadenceForStepSize1) {
        this.cadenceForStepSize1 = cadenceForStepSize1;
    }

    public double getCadenceForStepSize2() {
        return cadenceForStepSize2;
    }

    public void setCadenceForStepSize2(double cadenceForStepSize2) {
        this.cadenceForStepSize2 = cadenceForStepSize2;
    }

    public double getCadenceForStepSize3() {
        return cadenceForStepSize3;
    }

    public void setCadenceForStepSize3(double cadenceForStepSize3) {
        this.cadenceForStepSize3 = cadenceForStepSize3;
    }

    public double getCadenceForStepSize4() {
        return cadenceForStepSize4;
    }

    public void setCadenceForStepSize4(double cadenceForStepSize4) {
        this.cadenceForStepSize4 = cadenceForStepSize4;
    }

    public double getCadenceForStepSize5() {
        return cadenceForStepSize5;
    }

    public void setCadenceForStepSize5(double cadenceForStepSize5) {
        this.cadenceForStepSize5 = cadenceForStepSize5;
    }

}
