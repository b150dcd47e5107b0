/*
 * Runs work on a thread pool whose waiting queue releases tasks by priority instead of by arrival
 * order. submit wraps each task in a comparable future and hands it to execute. When every core
 * thread is busy, the priority queue given to the superclass uses that comparison to choose the
 * next task to run.
 */
package com.jalredex.weiwei.executor;

import com.zenreren.adsdk.executor.Priority;
import com.zenreren.adsdk.executor.PriorityRunnable;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PriorityThreadPoolExecutor extends ThreadPoolExecutor {

    public PriorityThreadPoolExecutor(int corePoolSize,
                                      int maximumPoolSize,
                                      long keepAliveTime,
                                      TimeUnit unit,
                                      ThreadFactory threadFactory) {
        super(corePoolSize,
                maximumPoolSize,
                keepAliveTime,
                unit,
                new PriorityBlockingQueue(),
                threadFactory);

    }

    @Override
    public Future<?> submit(Runnable task) {
        // The cast requires a PriorityRunnable; any other Runnable throws ClassCastException here,
        // before anything is queued.
        PriorityFutureTask priorityFutureTask = new PriorityFutureTask((PriorityRunnable) task);
        execute(priorityFutureTask);
        return priorityFutureTask;
    }

    private final static class PriorityFutureTask extends FutureTask<PriorityRunnable> implements Comparable<PriorityFutureTask> {
        private final PriorityRunnable priorityRunnable;

        public PriorityFutureTask(PriorityRunnable priorityRunnable) {
            // A null result, so get() returns null once the runnable has finished.
            super(priorityRunnable, null );
            this.priorityRunnable = priorityRunnable;
        }

        @Override
        public int compareTo(PriorityFutureTask other ) {
            Priority self = priorityRunnable.getPriority();
            Priority o = other.priorityRunnable.getPriority();
            // Reversed ordinals make a higher ordinal sort first: with this ordinal 1 and the
            // other 3 the result is 2, so the other task leaves the queue first. Equal priorities
            // give 0 and have no guaranteed order.
            return o.ordinal() - self.ordinal();

        }
    }
}
