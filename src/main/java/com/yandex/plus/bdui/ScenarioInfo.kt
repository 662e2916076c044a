/*
 * Gives scenario id and version pairs value equality, a compact string form and a hand-written
 * Parcel format. The nullable version is encoded as a 0 or 1 presence flag, followed by the int
 * only when it is present, and the Creator reads that same sequence back.
 */
package com.yandex.plus.bdui

import android.os.Parcel
import android.os.Parcelable

/**
 * Identifies a BDUI scenario by its identifier and optional version.
 */
class ScenarioInfo(
    val scenarioId: String,
    val scenarioVersion: Int?,
) : Parcelable {

    class ScenarioInfoCreator : Parcelable.Creator<ScenarioInfo> {
        override fun createFromParcel(parcel: Parcel): ScenarioInfo =
            ScenarioInfo(
                parcel.readString()!!,
                parcel.readInt().let { hasVersion ->
                    if (hasVersion == 0) {
                        null
                    } else {
                        parcel.readInt()
                    }
                }
            )

        override fun newArray(size: Int): Array<ScenarioInfo?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScenarioInfo) return false

        if (scenarioId != other.scenarioId) return false
        if (scenarioVersion != other.scenarioVersion) return false

        return true
    }

    override fun hashCode(): Int {
        var result = scenarioId.hashCode()
        // Combines the same two fields that equals compares, so equal objects hash equally, with a
        // null version contributing 0.
        result = 31 * result + (scenarioVersion?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // A null version prints as the text null, so an id of intro gives intro:null, while
        // version 3 gives intro:3.
        return "$scenarioId:$scenarioVersion"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(scenarioId)
        if (scenarioVersion == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(scenarioVersion)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScenarioInfo> = ScenarioInfoCreator()
    }
}
