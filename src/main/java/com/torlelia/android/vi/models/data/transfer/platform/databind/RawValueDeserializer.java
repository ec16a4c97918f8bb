package com.torlelia.android.vi.models.data.transfer.platform.databind;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;

/**
 * Reads a String field: a JSON string gives its text, while an object or array is kept as its raw
 * JSON text (the counterpart of {@code @JsonRawValue} on the way out).
 */
public class RawValueDeserializer extends StdDeserializer<String> {

    public RawValueDeserializer() {
        super(String.class);
    }

    @Override
    public String deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
        JsonToken token = jp.getCurrentToken();
        if (token == JsonToken.START_OBJECT || token == JsonToken.START_ARRAY) {
            return jp.readValueAsTree().toString();
        }
        return jp.getValueAsString();
    }
}
