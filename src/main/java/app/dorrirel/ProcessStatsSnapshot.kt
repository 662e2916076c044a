/*
 * Holds one immutable reading of a process's CPU ticks, thread count and memory sizes, assembled
 * through ProcessStatsBuilder, whose setters may be called in any order before build.
 */
package app.dorrirel

class ProcessStatsSnapshot {

    val cpuTicks: Long
    val threadCount: Int
    val privateMemory: Long
    val sharedMemory: Long
    val totalMemory: Long

    internal constructor(
        cpuTicks: Long,
        threadCount: Int,
        privateMemory: Long,
        sharedMemory: Long,
        totalMemory: Long
    ) {
        this.cpuTicks = cpuTicks
        this.threadCount = threadCount
        this.privateMemory = privateMemory
        this.sharedMemory = sharedMemory
        this.totalMemory = totalMemory
    }

    internal class ProcessStatsBuilder {
        /**
         * Fields never set keep marker defaults: -1 for ticks and thread count, Long.MIN_VALUE for
         * the memory sizes. ProcessCpuMonitor checks these markers to skip values a read did not
         * produce, and ProcessProcReader sets all three memory values together or none.
         */
        private var cpuTicks: Long = -1
        private var threadCount = -1
        private var privateMemory: Long = Long.Companion.MIN_VALUE
        private var sharedMemory: Long = Long.Companion.MIN_VALUE
        private var totalMemory: Long = Long.Companion.MIN_VALUE

        fun build(): ProcessStatsSnapshot {
            return ProcessStatsSnapshot(
                cpuTicks, threadCount, privateMemory, sharedMemory,
                totalMemory
            )
        }

        fun setTotalMemory(value: Long) {
            totalMemory = value
        }

        fun setPrivateMemory(value: Long) {
            privateMemory = value
        }

        fun setSharedMemory(value: Long) {
            sharedMemory = value
        }

        fun setThreadCount(value: Int) {
            threadCount = value
        }

        fun setCpuTicks(value: Long) {
            cpuTicks = value
        }
    }

    companion object
}
