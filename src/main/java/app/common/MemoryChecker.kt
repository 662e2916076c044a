package app.common

import android.app.ActivityManager
import android.content.Context

/**
 * Проверка доступной оперативной памяти
 */
object MemoryChecker {
    /**
     * One MemoryInfo is reused on each call, so concurrent calls share and overwrite it.
     */
    private val memoryInfo = ActivityManager.MemoryInfo()
    /**
     * проверяет доступность памяти
     * @param context контекст
     * @param attachmentLimit лимит для вложений
     * @param minLeftover нужно свободных
     */
    fun hasAvailableMemory(
        context: Context,
        attachmentLimit: Long,
        minLeftover: Long
    ): Boolean {
        val memInfo = readMemoryInfo(context, memoryInfo)
        if (memInfo.lowMemory) {
            return false
        }
        // Free memory is counted above the system low-memory threshold, e.g. 800 MB available
        // minus a 200 MB threshold minus 100 MB leftover leaves 500 MB to compare against the
        // limit.
        val availableMemWithoutThreshold = memInfo.availMem - memInfo.threshold
        return availableMemWithoutThreshold - minLeftover >= attachmentLimit
    }
    /**
     * заполняет сведения о памяти устройства
     */
    private fun readMemoryInfo(c: Context, outMemoryInfo: ActivityManager.MemoryInfo): ActivityManager.MemoryInfo {
        val am = c.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        am.getMemoryInfo(outMemoryInfo)
        return outMemoryInfo
    }
}
