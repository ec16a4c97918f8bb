/*
 * Pairs a log name, returned by getName, with the input stream that WorkoutLogReader decodes as
 * UTF-8.
 */
package com.torlelia.vi.training.g;

import com.torlelia.vi.training.LabelSource;

import java.io.InputStream;

public class WorkoutLogSource implements LabelSource {

	public final InputStream stream;
	private final String name;

	public WorkoutLogSource(String name, InputStream stream) {
		this.name = name;
		this.stream = stream;
	}

	@Override
	public String getName() {
		return name;
	}
}
