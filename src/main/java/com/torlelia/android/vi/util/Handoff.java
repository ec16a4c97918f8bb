/*
 * Lets one thread start work and block until a single result is handed back, typically from
 * another thread. runAndAwait creates a one-slot queue before running the runnable, so offers made
 * while it waits succeed. On interruption it returns the non-null fallback from abnormalResult.
 * The queue is cleared on return, so a later offer fails checkState.
 */
package com.torlelia.android.vi.util;

import com.google.common.base.Function;
import com.google.common.base.Preconditions;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class Handoff {

    public static class Exchanger<T> {
        private BlockingQueue<T> queue;

        public T runAndAwait(Runnable runnable, Function<Exception, T> abnormalResult) {
            queue = new ArrayBlockingQueue<>(1);
            runnable.run();
            try {
                return queue.take();
            } catch (InterruptedException e) {
                return Preconditions.checkNotNull(abnormalResult.apply(e));
            } finally {
                queue = null;
            }
        }

        public void offer(T value) {
            Preconditions.checkState(queue != null);
            offerValue(value);
        }

        private void offerValue(T value) {
            try {
                Preconditions.checkNotNull(queue).put(value);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
