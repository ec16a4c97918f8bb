package com.torlelia.android.ace;

/**
 * Stand-in for the native "ace" library behind AceEngine: a plain step detector over the phone's
 * accelerometer. StepSensorListener passes each sample as x, y, z (m/s^2), its time in seconds and
 * a reset flag. A step is a rise of the acceleration magnitude above the running gravity estimate
 * by more than STEP_THRESHOLD, at least MIN_STEP_INTERVAL after the previous step. Once per second
 * of sensor time the result is valid and carries the cadence (steps per second over the last
 * steps), the step count and the mean squared dynamic acceleration of that second.
 */
class NativeAceEngine {
    private static final double STEP_THRESHOLD = 1.5;
    private static final double MIN_STEP_INTERVAL = 0.25;
    private static final int CADENCE_STEPS = 8;

    private double gravity = Double.NaN;
    private boolean above;
    private final double[] stepTimes = new double[CADENCE_STEPS];
    private int stepCount;
    private double energySum;
    private int energySamples;
    private double lastOutputTime = Double.NaN;

    void initialize() {
        gravity = Double.NaN;
        above = false;
        stepCount = 0;
        energySum = 0;
        energySamples = 0;
        lastOutputTime = Double.NaN;
    }

    void terminate() {
        initialize();
    }

    AceOutput ace(double x, double y, double z, double time, boolean reset) {
        if (reset) {
            initialize();
        }
        double magnitude = Math.sqrt(x * x + y * y + z * z);
        gravity = Double.isNaN(gravity) ? magnitude : gravity + 0.1 * (magnitude - gravity);
        double dynamic = magnitude - gravity;
        energySum += dynamic * dynamic;
        energySamples++;
        if (dynamic > STEP_THRESHOLD) {
            if (!above && (stepCount == 0 || time - lastStepTime() >= MIN_STEP_INTERVAL)) {
                stepTimes[stepCount % CADENCE_STEPS] = time;
                stepCount++;
            }
            above = true;
        } else {
            above = false;
        }
        if (Double.isNaN(lastOutputTime)) {
            lastOutputTime = time;
        }
        if (time - lastOutputTime < 1.0) {
            return new AceOutput(0, stepCount, 0, 1, false);
        }
        double energy = energySum / energySamples;
        energySum = 0;
        energySamples = 0;
        lastOutputTime = time;
        return new AceOutput(cadence(time), stepCount, energy, 1, true);
    }

    private double lastStepTime() {
        return stepTimes[(stepCount - 1) % CADENCE_STEPS];
    }

    /**
     * Steps per second between the oldest kept step and the latest; zero once no step came for
     * two seconds.
     */
    private double cadence(double now) {
        int kept = Math.min(stepCount, CADENCE_STEPS);
        if (kept < 2 || now - lastStepTime() > 2.0) {
            return 0;
        }
        double first = stepTimes[(stepCount - kept) % CADENCE_STEPS];
        return (kept - 1) / (lastStepTime() - first);
    }
}
