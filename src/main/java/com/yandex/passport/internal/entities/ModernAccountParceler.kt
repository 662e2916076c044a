package com.yandex.passport.internal.entities

import android.os.Parcel
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.account.ModernAccountBundles

object ModernAccountParceler {

    /**
     * The account is written as a single Bundle; readFromParcel must read it back in the same
     * position.
     */
    fun ModernAccount.writeToParcel(dest: Parcel, flags: Int) {
        dest.writeBundle(ModernAccountBundles.masterAccountToBundle(this))
    }

    /**
     * Throws if the parcel holds a null bundle at this position.
     */
    fun readFromParcel(parcel: Parcel): ModernAccount = ModernAccountBundles.extractMasterAccount(parcel.readBundle(ModernAccount::class.java.classLoader)!!)
}
