/*
 * Event that carries OTA progress as a double. OtaViewModel truncates it to an int.
 */
package com.torlelia.android.vi.settings.ota;

public class OtaProgressEvent {

    private double progress;

    public OtaProgressEvent(double progress) {
        this.progress = progress;
    }

    public double getProgress() {
        return progress;
    }
}
