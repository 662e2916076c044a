/*
 * Bundles a meeting id with connection settings and an earpiece flag as a Parcelable value
 * compared field by field. Its parcel holds the id string, then the three flag ints of
 * MeetingConnectionSettings with no separator, then the earpiece int, and ParamsCreator reads them
 * back in that exact sequence.
 */
package com.yandex.messaging.veltevan.domain.entities

import android.os.Parcel
import android.os.Parcelable

public class OpenMeetingParams(
    public val meetingId: String,
    private val connectionSettings: MeetingConnectionSettings,
    private val useEarpieceByDefault: Boolean = false,
) : Parcelable {
    private val id: String = meetingId

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is OpenMeetingParams) {
            return false
        }
        if (this.meetingId != other.meetingId) {
            return false
        }
        if (this.connectionSettings != other.connectionSettings) {
            return false
        }
        return this.useEarpieceByDefault == other.useEarpieceByDefault
    }

    public override fun hashCode(): Int {
        return (meetingId.hashCode() * 31 + connectionSettings.hashCode()) * 31 + useEarpieceByDefault.hashCode()
    }

    public override fun toString(): String {
        return "OpenMeetingParams(meetingId=$meetingId, connectionSettings=$connectionSettings, useEarpieceByDefault=$useEarpieceByDefault)"
    }

    public override fun describeContents(): Int = 0

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(meetingId)
        // Nests the settings' ints directly in this parcel, so adding a field to
        // MeetingConnectionSettings shifts every value read after it.
        connectionSettings.writeToParcel(dest, flags)
        dest.writeInt(if (useEarpieceByDefault) 1 else 0)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<OpenMeetingParams> = ParamsCreator()
    }

    public class ParamsCreator : Parcelable.Creator<OpenMeetingParams> {
        public override fun createFromParcel(parcel: Parcel): OpenMeetingParams {
            // Throws if the string is null; writeToParcel always writes the non-null meetingId.
            val meetingId = parcel.readString()!!
            val connectionSettings = MeetingConnectionSettings.CREATOR.createFromParcel(parcel)
            // Read after the settings' three ints, as in writeToParcel; any nonzero value means
            // true.
            val useEarpiece = parcel.readInt() != 0
            return OpenMeetingParams(meetingId, connectionSettings, useEarpiece)
        }

        public override fun newArray(size: Int): Array<OpenMeetingParams?> {
            return arrayOfNulls(size)
        }
    }
}
