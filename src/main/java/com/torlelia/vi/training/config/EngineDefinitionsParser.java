/*
 * Decodes a JSON stream into EngineDefinitions with Moshi's reflective class adapter. Any
 * IOException becomes an unchecked exception, and a null result is rejected.
 */
package com.torlelia.vi.training.config;

import okio.BufferedSource;
import okio.Okio;

import com.google.common.base.Preconditions;
import com.torlelia.vi.training.models.data.transfer.config.EngineDefinitions;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.io.InputStream;

public class EngineDefinitionsParser {

    public EngineDefinitions parse(InputStream inputStream) {
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<EngineDefinitions> adapter = moshi.adapter(EngineDefinitions.class);
        EngineDefinitions result;
        // Try-with-resources closes the buffered source, and with it the caller's stream, even
        // when decoding fails.
        try (BufferedSource configSource = Okio.buffer(Okio.source(inputStream))) {
            result = adapter.fromJson(configSource);
        } catch (IOException e) {
            throw new RuntimeException("Failed to parse Trainer Config", e);
        }
        // Input that is the JSON literal null decodes to null and fails here.
        Preconditions.checkNotNull(result);
        return result;
    }
}
