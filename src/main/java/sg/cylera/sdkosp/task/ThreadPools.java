/*
 * Hands out one shared TaskExecutor, built lazily through the holder class, with a fixed size of
 * twice the processor count plus one and an unbounded queue; 4 processors give 9 threads.
 */
package sg.cylera.sdkosp.task;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class ThreadPools {
    private static int poolSize = 2 * Runtime.getRuntime().availableProcessors() + 1;

    private static class Holder {
        private static TaskExecutor executor = new TaskExecutor(poolSize, poolSize, 0,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    }

    public static TaskExecutor getExecutor() {
        return Holder.executor;
    }
}
