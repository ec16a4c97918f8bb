/*
 * Jackson deserializer for Boolean values that also accepts the strings "0" and "1", deferring
 * everything else to Jackson's standard boolean parsing.
 */
package com.torlelia.android.vi.models.data.transfer.platform.databind;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;

/**
 * BooleanDeserializer - a custom deserializer which enables deserialization of booleans which are represented as either
 * 0 || 1 string values or true/false values.
 */
public class BooleanDeserializer extends StdDeserializer<Boolean> {

    /**
     * Passes a null handled class on to the StdDeserializer constructor.
     */
    public BooleanDeserializer() {
        this(null);
    }

    public BooleanDeserializer(Class<?> vc) {
        super(vc);
    }

    @Override
    public Boolean deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
        if (jp.getCurrentToken() == JsonToken.VALUE_STRING) {
            // The text is trimmed first, so " 1 " still maps to TRUE.
            String value = jp.getText().trim();
            if ("0".equals(value)) {
                return Boolean.FALSE;
            }
            if ("1".equals(value)) {
                return Boolean.TRUE;
            }
        }
        // Any other token, or a string other than "0" or "1", goes to Jackson's primitive-boolean
        // parsing, which decides the result.
        return _parseBooleanPrimitive(jp, ctxt);
    }
}
