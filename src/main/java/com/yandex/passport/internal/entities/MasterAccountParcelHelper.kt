package com.yandex.passport.internal.entities

import android.os.Parcel
import com.yandex.passport.internal.account.MasterAccount

/**
 * Written from its caller (the social registration track, which writes its account into its own
 * parcel and reads it back in the same place): a master account inside another parcel, written
 * with its own class so that any kind of master account reads back as itself.
 */
object MasterAccountParcelHelper {

    object Parcelizer {

        fun write(masterAccount: MasterAccount, parcel: Parcel, flags: Int) {
            parcel.writeParcelable(masterAccount, flags)
        }

        fun read(parcel: Parcel): MasterAccount =
            checkNotNull(parcel.readParcelable(MasterAccount::class.java.classLoader)) { "no master account in the parcel" }
    }
}
