package com.torlelia.vi.training;

/**
 * Provides a label.
 */
public interface LabelSource {

    /**
     * SessionConfig.nameSource holds one of these, and its concrete type decides whether a log is
     * replayed.
     */
    String getName();
}
