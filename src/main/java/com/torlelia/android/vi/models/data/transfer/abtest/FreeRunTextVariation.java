/*
 * Jackson reads and writes each constant as the JSON string given in its @JsonProperty rather than
 * as the constant name.
 */
package com.torlelia.android.vi.models.data.transfer.abtest;

import com.fasterxml.jackson.annotation.JsonProperty;

@SuppressWarnings("unused")
public enum FreeRunTextVariation {
    @JsonProperty("noSetTimeOrDistance")
    NO_SET_TIME_OR_DISTANCE,
    @JsonProperty("letsGo")
    LETS_GO;
}
