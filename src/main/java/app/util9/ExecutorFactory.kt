/*
 * Builds fixed-size thread pools whose threads carry a caller-given name prefix.
 */
package app.util9

import java.util.concurrent.BlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

object ExecutorFactory {

    fun createExecutor(
        poolSize: Int,
        workingQueue: BlockingQueue<Runnable>,
        prefixPoolName: String
    ): ThreadPoolExecutor {

        // Core and maximum size are equal, so at most poolSize threads run and extra tasks wait in
        // workingQueue; a full bounded queue makes the default policy throw
        // RejectedExecutionException. The zero keep-alive has no effect, since core threads do not
        // time out by default.
        return ThreadPoolExecutor(
            poolSize,
            poolSize,
            0,
            TimeUnit.MILLISECONDS,
            workingQueue,
            DownloaderThreadFactory(prefixPoolName)
        )

    }

    private class DownloaderThreadFactory(prefix: String) : ThreadFactory {

        private val group: ThreadGroup
        private val poolNumber = AtomicInteger(1)
        private val threadNumber = AtomicInteger(1)
        private val namePrefix: String

        init {
            group = Thread.currentThread().threadGroup
            namePrefix = prefix + "-downloader-pool"
        }

        private fun nextThreadName(): String {
            // Both counters advance per thread, so with prefix "img" the first two threads are
            // img-downloader-pool-1-thread-1 and img-downloader-pool-2-thread-2.
            return namePrefix + "-" + threadNumber.getAndIncrement() + "-thread-" + poolNumber.getAndIncrement()
        }

        override fun newThread(r: Runnable): Thread {
            val t = Thread(group, r, nextThreadName(), 0)
            if (t.isDaemon) t.isDaemon = false
            if (t.priority != Thread.NORM_PRIORITY) t.priority = Thread.NORM_PRIORITY
            return t
        }
    }

}
