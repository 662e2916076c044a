/*
 * Writes a duration to a Parcel as one long of milliseconds and reads it back through
 * TimeUtils.ofComponents.
 */
package com.yandex.passport.common.time

import android.os.Parcel

object DurationParceler {
    fun explodeMapSlider(bloodPromptAvailabilities: Long, parcel: Parcel, flags: Int) {
        parcel.writeLong(TimeUtils.inMillis(bloodPromptAvailabilities))
    }

    fun readFromParcel(parcel: Parcel) =
        TimeUtils.ofComponents(milliseconds = parcel.readLong())
}
