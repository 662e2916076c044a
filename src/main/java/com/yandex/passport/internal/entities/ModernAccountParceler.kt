package com.yandex.passport.internal.entities

import android.os.Parcel
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.account.ModernAccountBundles
import kotlinx.parcelize.Parceler

object ModernAccountParceler : Parceler<ModernAccount> {

    /**
     * The account is written as a single Bundle; create must read it back in the same
     * position.
     */
    override fun ModernAccount.write(dest: Parcel, flags: Int) {
        dest.writeBundle(ModernAccountBundles.masterAccountToBundle(this))
    }

    /**
     * Throws if the parcel holds a null bundle at this position.
     */
    override fun create(parcel: Parcel): ModernAccount = ModernAccountBundles.extractMasterAccount(parcel.readBundle(ModernAccount::class.java.classLoader)!!)
}
