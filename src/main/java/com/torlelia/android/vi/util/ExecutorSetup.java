package com.torlelia.android.vi.util;

import com.torlelia.android.vi.log.LogAdapter;
import com.torlelia.vi.training.util.TrainingExecutors;

import java.util.concurrent.ExecutorService;

/**
 * Configure {@link TrainingExecutors} from application code.
 */
public class ExecutorSetup {
    /**
     * Configures an executor.
     * @param executor executor to be used
     */
    public static void configureExecutor(ExecutorService executor) {
        // Passes the executor with a new LogAdapter. Each call creates another adapter instance.
        TrainingExecutors.init(executor, new LogAdapter());
    }
}
