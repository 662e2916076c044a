/*
 * Records a benchmark as one of three parcelable states, each holding its name plus only the start
 * and stop times that state has reached, so it can be parcelled and restored.
 */
package com.yandex.plus.core.benchmark

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Serializable form of benchmark. */
public sealed interface BenchmarkDump : Parcelable {
    public val name: String

    @Parcelize
    public data class NotStarted(override val name: String) : BenchmarkDump

    @Parcelize
    public data class Started(override val name: String, public val startTime: Long) : BenchmarkDump

    @Parcelize
    public data class Stopped(
        override val name: String,
        public val startTime: Long,
        public val stopTime: Long,
    ) : BenchmarkDump
}
