/*
 * Defines the commands hosts send to Passport as Android Messages with what code 100, each
 * parcelled into a Bundle under the "IPCCommand" key. Each subclass flattens its single field in
 * writeToParcel. Its CREATOR reads that field back in the same order. The 100 code keeps commands
 * apart from HostResponse replies, which use 110.
 */
package com.yandex.passport.internal.provider.communication

import android.os.Message
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.PushPlatform
import com.yandex.passport.internal.entities.VpnStatus
import androidx.core.os.bundleOf

/** Sent from hosts to Passport */
sealed class IPCCommand : Parcelable {
    data class PushTokenCommand(
        val platform: PushPlatform
    ) : IPCCommand() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The enum travels by its name, so the reader must know a constant with that exact
            // name.
            parcel.writeString(platform.name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PushTokenCommand> =
                object : Parcelable.Creator<PushTokenCommand> {
                    override fun createFromParcel(parcel: Parcel): PushTokenCommand {
                        // The !! throws if the string is null. valueOf throws
                        // IllegalArgumentException for a name this side's PushPlatform lacks.
                        return PushTokenCommand(PushPlatform.valueOf(parcel.readString()!!))
                    }

                    override fun newArray(size: Int): Array<PushTokenCommand?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    data class VpnStatusChangedCommand(
        val status: VpnStatus
    ) : IPCCommand() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(status, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<VpnStatusChangedCommand> =
                object : Parcelable.Creator<VpnStatusChangedCommand> {
                    override fun createFromParcel(parcel: Parcel): VpnStatusChangedCommand {
                        // The status is read with this class's own class loader, and !! throws if
                        // the parcel held null.
                        return VpnStatusChangedCommand(parcel.readParcelable(VpnStatusChangedCommand::class.java.classLoader)!!)
                    }

                    override fun newArray(size: Int): Array<VpnStatusChangedCommand?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * This is open, so a subclass may replace the message it produces.
     */
    open fun toMessage(): Message = Message.obtain(null, 100, bundleOf("IPCCommand" to this))

    companion object
}
