/*
 * Holds three flags for mic, camera and skipping the connection screen as an immutable Parcelable
 * with field-by-field equality. writeToParcel stores each flag as an int in a fixed order, and
 * SettingsCreator reads them back in that same order. OpenMeetingParams writes these ints inline
 * within its own parcel, so both classes depend on this layout.
 */
package com.yandex.messaging.veltevan.domain.entities

import android.os.Parcel
import android.os.Parcelable

public class MeetingConnectionSettings(
    private val isMicEnabled: Boolean = false,
    private val isCameraEnabled: Boolean = false,
    private val skipConnectionScreen: Boolean = false,
) : Parcelable {
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MeetingConnectionSettings) {
            return false
        }
        if (this.isMicEnabled != other.isMicEnabled) {
            return false
        }
        if (this.isCameraEnabled != other.isCameraEnabled) {
            return false
        }
        return this.skipConnectionScreen == other.skipConnectionScreen
    }

    public override fun hashCode(): Int {
        // Combines the three flags with the usual 31 multiplier, so objects that are equal under
        // equals get equal hashes.
        return (isMicEnabled.hashCode() * 31 + isCameraEnabled.hashCode()) * 31 + skipConnectionScreen.hashCode()
    }

    public override fun toString(): String {
        return "MeetingConnectionSettings(isMicEnabled=$isMicEnabled, isCameraEnabled=$isCameraEnabled, skipConnectionScreen=$skipConnectionScreen)"
    }

    public override fun describeContents(): Int = 0

    /**
     * Writes 1 or 0 in the order mic, camera, skip; createFromParcel relies on this order.
     */
    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isMicEnabled) 1 else 0)
        dest.writeInt(if (isCameraEnabled) 1 else 0)
        dest.writeInt(if (skipConnectionScreen) 1 else 0)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<MeetingConnectionSettings> = SettingsCreator()

        /**
         * Mic and camera on, connection screen not skipped; getDefault hands out this shared
         * instance, which is safe because no field can change.
         */
        private val DEFAULT = MeetingConnectionSettings(isMicEnabled = true, isCameraEnabled = true)
        private val MIC_AND_SKIP_SCREEN = MeetingConnectionSettings(isMicEnabled = true, skipConnectionScreen = true)
        private val ALL_ENABLED = MeetingConnectionSettings(true, true, true)
        private val ALL_ON = MeetingConnectionSettings(true, true, true)
        private val ALL_DISABLED = MeetingConnectionSettings()
        private val DEFAULT_ALIAS = DEFAULT
        private val FULLY_ENABLED = MeetingConnectionSettings(true, true, true)

        public fun getDefault(): MeetingConnectionSettings {
            return DEFAULT
        }
    }

    public class SettingsCreator : Parcelable.Creator<MeetingConnectionSettings> {
        public override fun createFromParcel(parcel: Parcel): MeetingConnectionSettings {
            // Any nonzero int reads as true; the order of the reads must match writeToParcel.
            val micEnabled = parcel.readInt() != 0
            val cameraEnabled = parcel.readInt() != 0
            val skipConnectionScreen = parcel.readInt() != 0
            return MeetingConnectionSettings(micEnabled, cameraEnabled, skipConnectionScreen)
        }

        public override fun newArray(size: Int): Array<MeetingConnectionSettings?> {
            return arrayOfNulls(size)
        }
    }
}
