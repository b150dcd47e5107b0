/*
 * A thread pool whose queue hands out waiting tasks by Priority. submit wraps each
 * PriorityRunnable in a comparable PriorityFutureTask, and PriorityBlockingQueue orders these
 * tasks by compareTo. A task that finds a free core thread starts at once, so the ordering applies
 * only to tasks that have to wait.
 */
package com.zenreren.adsdk.executor;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PriorityThreadPoolExecutor extends ThreadPoolExecutor {
    public PriorityThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, ThreadFactory threadFactory) {
        // The queue is unbounded, so the pool never grows past corePoolSize and maximumPoolSize
        // has no effect.
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, new PriorityBlockingQueue<Runnable>(), threadFactory);
    }

    @Override
    public Future<?> submit(Runnable task) {
        // The task must be a PriorityRunnable, or this cast throws ClassCastException.
        PriorityFutureTask futureTask = new PriorityFutureTask((PriorityRunnable) task);
        execute(futureTask);
        return futureTask;
    }

    //继承FutureTask类和实现Comparable接口
    private static final class PriorityFutureTask extends FutureTask<PriorityRunnable> implements Comparable<PriorityFutureTask> {
        private final PriorityRunnable priorityRunnable;

        public PriorityFutureTask(PriorityRunnable priorityRunnable) {
            super(priorityRunnable, null);
            this.priorityRunnable = priorityRunnable;
        }

        @Override
        public int compareTo(PriorityFutureTask another) {
            Priority me = this.priorityRunnable.getPriority();
            Priority other = another.priorityRunnable.getPriority();
            // Reversing the ordinals puts higher priorities first. HIGH (2) against LOW (0) gives
            // 0 - 2 = -2, so the HIGH task comes out earlier. Equal priorities give 0 and are
            // taken in no fixed order.
            return other.ordinal() - me.ordinal();
        }
    }
}
