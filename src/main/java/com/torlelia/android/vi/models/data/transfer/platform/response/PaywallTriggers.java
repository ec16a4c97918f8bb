/*
 * Enum of paywall trigger points, each carrying a fixed int value from 0 to 2.
 */
package com.torlelia.android.vi.models.data.transfer.platform.response;

public enum PaywallTriggers {
    NONE(0),
    HOME(1),
    POST_CHATBOT(2);

    public final int value;

    PaywallTriggers(int value) {
        this.value = value;
    }
}
