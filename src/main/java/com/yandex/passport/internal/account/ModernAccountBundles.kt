/*
 * Stores a ModernAccount, or a list of them, in a Bundle under fixed keys, and reads a single
 * account back. Only the single-account key is read here.
 */
package com.yandex.passport.internal.account

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.yandex.passport.internal.ModernAccount
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf

/**
 * Набор статических методов, работающие с {@link ModernAccount} и {@link Bundle}.
 *
 */

object ModernAccountBundles {
    
    private const val MASTER_ACCOUNT_KEY = "master-account"

    
    private const val MASTER_ACCOUNTS_KEY = "master-accounts"

    
    fun extractMasterAccount(bundle: Bundle): ModernAccount {
        // On API 33 and above this uses the type-checked lookup. Older versions use the untyped
        // call.
        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) BundleCompat.getParcelable(bundle, MASTER_ACCOUNT_KEY, ModernAccount::class.java) else bundle.getParcelable(MASTER_ACCOUNT_KEY)
        // A missing key or a null value throws IllegalStateException naming the key.
        checkNotNull(parcelable) { "can't get required parcelable $MASTER_ACCOUNT_KEY" }
        return parcelable as ModernAccount
    }

    
    /**
     * Only an absent key gives null. A key that is present but maps to null still throws from
     * extractMasterAccount.
     */
    fun extractMasterAccountOrNull(bundle: Bundle): ModernAccount? {
        if (!bundle.containsKey(MASTER_ACCOUNT_KEY)) {
            return null;
        }
        return extractMasterAccount(bundle)
    }

    
    fun masterAccountToBundle(modernAccount: ModernAccount): Bundle {
        return bundleOf(MASTER_ACCOUNT_KEY to modernAccount)
    }

    
    fun accountsToBundle(modernAccounts: List<ModernAccount>): Bundle {
        // The accounts are copied into a new ArrayList, so the bundle does not hold the caller's
        // list.
        return bundleOf(MASTER_ACCOUNTS_KEY to ArrayList(modernAccounts))
    }
}
