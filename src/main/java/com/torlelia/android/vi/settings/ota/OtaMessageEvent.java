/*
 * Event that carries an OTA status message and a success flag. OtaViewModel reads only the
 * message.
 */
package com.torlelia.android.vi.settings.ota;

public class OtaMessageEvent {

    private String message;
    private boolean success;

    public OtaMessageEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
