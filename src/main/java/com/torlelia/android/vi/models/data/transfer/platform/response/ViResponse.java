/*
 * Base response holding a Result status and a description. Jackson reads and writes Result as its
 * code string.
 */
package com.torlelia.android.vi.models.data.transfer.platform.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

@SuppressWarnings("unused")
public abstract class ViResponse {

    private Result result;

    private String description;

    public ViResponse() {
    }

    public String getDescription() {
        return description;
    }

    public Result getResult() {
        return result;
    }

    /**
     * fromCode is the JsonCreator, so any string other than "SUCCESS" or "FAILURE", for example
     * "OK", becomes FAILURE. getCode supplies the serialized form.
     */
    public enum Result {
        SUCCESS("SUCCESS"), FAILURE("FAILURE");

        private final String code;

        Result(String code) {
            this.code = code;
        }

        @JsonCreator
        public static Result fromCode(String code) {
            for (Result v : values()) {
                if (v.code.equals(code)) {
                    return v;
                }
            }
            // This also covers a null code, because equals is called on the constant's own code
            // and returns false for null.
            return FAILURE;
        }

        @JsonValue
        public String getCode() {
            return code;
        }
    }
}
