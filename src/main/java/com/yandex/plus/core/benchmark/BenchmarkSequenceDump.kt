/*
 * Records a benchmark sequence as parcelable: a single not-started value, or a started value
 * holding its start time.
 */
package com.yandex.plus.core.benchmark

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Serializable form of benchmark sequence. */
public sealed interface BenchmarkSequenceDump : Parcelable {

    @Parcelize
    public data object NotStarted : BenchmarkSequenceDump

    @Parcelize
    public data class Started(public val startTime: Long) : BenchmarkSequenceDump
}
