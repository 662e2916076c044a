/*
 * Reports device facts for metrics: model, OS version, locale, memory, CPU, page size, clock ticks
 * and screen metrics. Values that stay fixed for the process are read once, in private holder
 * objects that each initialize on first access. Screen metrics are computed once, from the first
 * context passed, and shared through an atomic reference. The window or display API used for them
 * depends on the running SDK level.
 */
package com.yandex.pulse.metrics

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Build
import android.system.Os
import android.system.OsConstants
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference

object DeviceInfo {
    /**
     * Holds the first computed metrics; every later call reuses them, whatever context it passes.
     */
    private val cachedMetrics = AtomicReference<DisplayMetrics?>(null)

    fun getModel(): String {
        return Build.MODEL
    }

    fun getFingerprint(): String = FingerprintHolder.get()

    fun getOsVersion(): String {
        return Build.VERSION.RELEASE
    }

    fun getTotalMemory(): Long {
        return TotalMemoryHolder.get()
    }

    private fun readTotalMemory(): Long {
        val pages = Os.sysconf(OsConstants._SC_PHYS_PAGES)
        val pageSize = Os.sysconf(OsConstants._SC_PAGESIZE)
        // sysconf returns -1 when a value is unavailable, and then 0 is reported instead of a
        // meaningless product; for example, 1,000,000 pages of 4096 bytes give 4,096,000,000
        // bytes.
        return if (pages != -1L && pageSize != -1L) pages * pageSize else 0L
    }

    /**
     * Double-checked lookup: the unlocked read serves the common case, and the second read under
     * the lock stops two concurrent first callers from both computing and storing metrics.
     */
    private fun getCachedDisplayMetrics(context: Context): DisplayMetrics =
        cachedMetrics.get()
            ?: synchronized(cachedMetrics) {
                cachedMetrics.get()
                    ?: calcDisplayMetrics(context).also { cachedMetrics.set(it) }
            }

    fun getLocale(): String {
        val locale = Locale.getDefault()
        val language = locale.language
        val country = locale.country
        // Gives "en-US" for a locale with a country and just "en" for one without.
        return if (country.isEmpty()) language else "$language-$country"
    }

    fun getWidthPixels(context: Context): Int =
        getCachedDisplayMetrics(context).widthPixels

    fun getHeightPixels(context: Context): Int =
        getCachedDisplayMetrics(context).heightPixels

    fun getDensity(context: Context): Float =
        getCachedDisplayMetrics(context).density

    @Suppress("deprecation")
    private fun calcDisplayMetrics(context: Context): DisplayMetrics =
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> calcDisplayMetricsSdk34(
                context
            )

            Build.VERSION.SDK_INT >= 30 -> calcDisplayMetricsSdk30(context)

            else -> calcDisplayMetricsSdk17(context)
        }

    /**
     * Used below API 30; reads the metrics of the default display rather than those of the app
     * window.
     */
    private fun calcDisplayMetricsSdk17(context: Context): DisplayMetrics {
        val manager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        val display = manager.getDisplay(Display.DEFAULT_DISPLAY)
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        return metrics
    }

    private fun calcDisplayMetricsSdk30(context: Context): DisplayMetrics {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val bounds = windowManager.currentWindowMetrics.bounds

        val metrics = DisplayMetrics()
        metrics.widthPixels = bounds.width()
        metrics.heightPixels = bounds.height()
        // Density relative to the 160 dpi baseline
        metrics.density = context.resources.configuration.densityDpi / 160f
        return metrics
    }

    /**
     * On API 34 and later the density comes straight from the window metrics instead of being
     * derived from the configuration's dpi.
     */
    private fun calcDisplayMetricsSdk34(context: Context): DisplayMetrics {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val windowMetrics = windowManager.currentWindowMetrics
        val bounds = windowMetrics.bounds

        val metrics = DisplayMetrics()
        metrics.widthPixels = bounds.width()
        metrics.heightPixels = bounds.height()
        metrics.density = windowMetrics.density
        return metrics
    }

    fun getProcessorCount(): Int {
        return ProcessorCountHolder.get()
    }

    fun getCpuAbiName(): String {
        return CpuAbiHolder.get()
    }

    private fun readCpuAbi(): String {
        val uname = Os.uname()
        // Reports the kernel's machine name, and falls back to the build's ABI string only when
        // uname yields nothing.
        return if (uname != null) {
            uname.machine
        } else {
            Build.CPU_ABI
        }
    }

    fun getPageSize(): Long {
        return PageSizeHolder.get()
    }

    /**
     * A failed or non-positive sysconf result is replaced by 4096 bytes.
     */
    private fun readPageSize(): Long =
        Os.sysconf(OsConstants._SC_PAGESIZE)
            .takeIf { it > 0 }
            ?: 4_096L

    @JvmStatic
    fun getClockTicksPerSecond(): Long {
        return ClockTicksHolder.get()
    }

    /**
     * Follows the same fallback rule as the page size, with 100 ticks per second as the default.
     */
    private fun readClockTicksValue(): Long =
        Os.sysconf(OsConstants._SC_CLK_TCK)
            .takeIf { it > 0 }
            ?: 100L

    private object TotalMemoryHolder {
        private val value: Long = readTotalMemory()

        fun get(): Long = value
    }

    private object ProcessorCountHolder {
        private val value: Int = Runtime.getRuntime().availableProcessors()

        fun get(): Int = value
    }

    private object CpuAbiHolder {
        private val value: String = readCpuAbi()

        fun get(): String = value
    }

    private object FingerprintHolder {
        /**
         * Keeps only the first 128 characters of the fingerprint; shorter strings are kept whole.
         */
        private val value: String =
            Build.FINGERPRINT.substring(0, minOf(Build.FINGERPRINT.length, 128))

        fun get(): String = value
    }

    private object PageSizeHolder {
        private val value: Long = readPageSize()

        fun get(): Long = value
    }

    private object ClockTicksHolder {
        private val value: Long = readClockTicksValue()

        fun get(): Long = value
    }
}
