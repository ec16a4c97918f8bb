/*
 * Holds a special variable parsed from a recipe entry, together with its options and the training
 * event it was parsed for.
 */
package com.torlelia.android.vi.core;

import com.torlelia.vi.training.events.core.TrainingEvent;

import java.util.Collections;
import java.util.Map;

/**
 * A special variable taken from a prompt recipe entry; the suffix is appended to each resolved resource.
 */
public class SpecialVariable
{
    public final String name;
    public final Map<String, String> options;
    public final String suffix;
    public final TrainingEvent context;

    public SpecialVariable(String name, TrainingEvent context)
    {
        // Defaults to no options and the suffix _casual.
        this(name, Collections.emptyMap(), "_casual", context);
    }

    public SpecialVariable(String name, String suffix, TrainingEvent context)
    {
        this(name, Collections.emptyMap(), suffix, context);
    }

    public SpecialVariable(String name, Map<String, String> options, String suffix, TrainingEvent context)
    {
        this.name = name;
        // Keeps the given map reference; the shorter constructors pass an immutable empty map.
        this.options = options;
        this.suffix = suffix;
        this.context = context;
    }
}
