package com.torlelia.vi.training.util;

import com.torlelia.vi.training.Logger;

import java.util.concurrent.ExecutorService;

/**
 * The executor and logger the application hands to the training engine at start-up.
 */
public final class TrainingExecutors {
    private static ExecutorService executor;
    private static Logger logger;

    private TrainingExecutors() {
    }

    /**
     * A later call replaces both values.
     */
    public static synchronized void init(ExecutorService executor, Logger logger) {
        TrainingExecutors.executor = executor;
        TrainingExecutors.logger = logger;
    }
}
