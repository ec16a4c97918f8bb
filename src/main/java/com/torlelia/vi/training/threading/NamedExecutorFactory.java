/*
 * Builds single-thread executors whose worker thread carries a chosen name.
 */
package com.torlelia.vi.training.threading;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NamedExecutorFactory {
    private static Thread newNamedThread(String name, Runnable runnable) {
        Thread result = new Thread(runnable, name);
        return result;
    }

    public ExecutorService newExecutor(String name) {
        // If a task run with execute throws and its worker dies, the replacement thread the
        // executor creates gets the same name.
        return Executors.newSingleThreadExecutor(runnable -> newNamedThread(name, runnable));
    }
}
