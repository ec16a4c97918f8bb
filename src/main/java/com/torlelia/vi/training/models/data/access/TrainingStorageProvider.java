/*
 * Supplies TrainingStorage instances through a single get method, so callers never name an
 * implementation.
 */
package com.torlelia.vi.training.models.data.access;

public interface TrainingStorageProvider {

  TrainingStorage get();

}
