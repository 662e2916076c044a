/*
 * Runs image load tasks on a fixed pool of background-priority threads and takes queued work in
 * priority order. Each submitted runnable is wrapped in a PriorityFuture, so the
 * PriorityBlockingQueue orders work by task priority, highest first, and by sequence number among
 * equal priorities. updatePoolSize resizes the pool to match the connection strength.
 */
package com.yandex.images;

import android.annotation.SuppressLint;
import android.os.Process;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class ImageExecutor extends ThreadPoolExecutor {

    @SuppressLint("AvoidUnnamedExecutorCreation")
    ImageExecutor() {
        // Starts with three threads, the same as the default case of poolSizeFor. Because the
        // queue is unbounded, no threads beyond the core size are ever started.
        super(3, 3, 0, TimeUnit.MILLISECONDS, new PriorityBlockingQueue<Runnable>(), new ImageThreadFactory());
    }

    /**
     * Example: 2G gives 1 thread, 3G gives 2, ethernet or wireless gives 4, and any other strength
     * gives 3. A null strength makes the switch throw NullPointerException.
     */
    private static int poolSizeFor(NetworkUtils.ConnectionStrength strength) {
        switch (strength) {
            case MOBILE_2G:
                return 1;
            case MOBILE_3G:
                return 2;
            case ETHERNET:
            case WIRELESS:
                return 4;
            default:
                return 3;
        }
    }

    private void setPoolSize(int size) {
        // Growing, the maximum goes first: a core size above the maximum is refused.
        if (size > getMaximumPoolSize()) setMaximumPoolSize(size);
        // Shrinking lowers the core size first and then the maximum, so the core size never
        // exceeds the maximum at any step. For example, going from 4 to 1 sets core to 1 and then
        // maximum to 1.
        setCorePoolSize(size);
        setMaximumPoolSize(size);
    }

    void updatePoolSize(NetworkUtils.ConnectionStrength strength) {
        setPoolSize(poolSizeFor(strength));
    }

    @Override
    public Future<?> submit(Runnable runnable) {
        // The cast accepts only LoadTask, and any other runnable throws ClassCastException.
        // execute receives the Comparable wrapper because PriorityBlockingQueue orders its
        // elements through compareTo.
        PriorityFuture task = new PriorityFuture((LoadTask) runnable);
        execute(task);
        return task;
    }

    private static class PriorityThread extends Thread {

        PriorityThread(Runnable runnable, String name) {
            super(runnable, name);
        }

        @Override
        public void run() {
            // The priority is set inside the new thread itself, because Process.setThreadPriority
            // with only a priority changes the calling thread.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            super.run();
        }
    }

    private static class ImageThreadFactory implements ThreadFactory {

        @Override
        public Thread newThread(Runnable runnable) {
            return new PriorityThread(runnable, "ImageThreadFactory");
        }
    }

    @SuppressWarnings("rawtypes")
    private static class PriorityFuture extends FutureTask implements Comparable {

        private final LoadTask task;

        PriorityFuture(LoadTask task) {
            super(task, null);
            this.task = task;
        }

        public int comparePriority(PriorityFuture f) {
            int p1 = task.getPriority();
            int p2 = f.task.getPriority();
            int s1 = task.getSequenceNumber();
            int s2 = f.task.getSequenceNumber();
            // A higher priority sorts first, since p2 - p1 is negative when this task's priority
            // is higher. Equal priorities fall back to the lower sequence number first. Example:
            // priorities 5 and 3 give -2, so the first task runs earlier.
            return p1 == p2 ? s1 - s2 : p2 - p1;
        }

        @Override
        public int compareTo(Object o) {
            return comparePriority((PriorityFuture) o);
        }

        @Override
        public boolean equals(Object o) {
            // Equality follows the ordering, so two futures are equal when their priority and
            // sequence number match.
            return (o != null && o instanceof PriorityFuture && comparePriority((PriorityFuture) o) == 0);
        }

        @Override
        public int hashCode() {
            return task.hashCode();
        }
    }
}
