package com.yandex.pulse.histogram

import metrics.histogram.BucketRanges
import metrics.histogram.HistogramBase
import metrics.histogram.HistogramCache
import metrics.histogram.SnapshotManager

/**
 * The histograms of one component (the application, or one library named by its package): all
 * of them live in the shared cache under this component's key, so two components may use the
 * same histogram name without clashing.
 */
class ComponentHistograms private constructor(private val key: String) {

    /** The histogram registered under this name, or null. */
    fun getHistogram(name: String): HistogramBase? = HistogramCache.getHistogram(key, name)

    /** Registers these ranges, or returns the equal ranges already registered. */
    fun registerOrGetRanges(ranges: BucketRanges): BucketRanges = HistogramCache.canonicalizeRanges(key, ranges)

    /** Registers this histogram, or returns the one already registered under its name. */
    fun registerOrGetHistogram(histogram: HistogramBase): HistogramBase =
        HistogramCache.canonicalizeHistogram(key, histogram)

    /** Hands a snapshot of every histogram of this component, by name, to the manager. */
    fun takeSnapshots(snapshotManager: SnapshotManager) {
        HistogramCache.saveSnapshot(key, snapshotManager)
    }

    companion object {
        private const val APPLICATION_KEY = ""

        private val components = HashMap<String, ComponentHistograms>()

        /** The application's own histograms. */
        @JvmStatic
        val application: ComponentHistograms
            get() = getLibraryHistograms(APPLICATION_KEY)

        /** The histograms of the library with this package name, one instance per package. */
        @JvmStatic
        fun getLibraryHistograms(libPackage: String): ComponentHistograms = synchronized(components) {
            components.getOrPut(libPackage) { ComponentHistograms(libPackage) }
        }
    }
}
