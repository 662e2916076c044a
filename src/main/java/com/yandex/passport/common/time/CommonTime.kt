package com.yandex.passport.common.time

import android.os.Parcel

/**
 * A moment in wall-clock time, in milliseconds since the epoch.
 */
@JvmInline
value class CommonTime(val value: Long) {
    companion object {
        fun now() = CommonTime(System.currentTimeMillis())
    }
}

typealias Timestamp = CommonTime

/**
 * Writes and reads a [CommonTime] as one long.
 */
object CommonTimeParceler {
    fun create(parcel: Parcel) = CommonTime(parcel.readLong())

    fun write(time: CommonTime, dest: Parcel, flags: Int) {
        dest.writeLong(time.value)
    }

    @JvmName("writeTime")
    fun CommonTime.write(dest: Parcel, flags: Int) = write(this, dest, flags)
}

typealias TimestampParceler = CommonTimeParceler
