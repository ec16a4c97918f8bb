/*
 * Abstracts a time source: now() returns the current reading as a long.
 */
package com.torlelia.vi.training.WorkoutSession;

public interface Clock {
    long now();
}
