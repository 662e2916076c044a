/*
 * Describes a stored passport account as a Parcelable that carries identity, master token, profile
 * fields, timestamps, social provider data and partitions. Its type checks compare the numeric
 * type field. The nested helper moves single accounts in and out of a Bundle under the
 * master-account key, and writes a list under master-accounts.
 */
package com.yandex.passport.internal.account

import android.accounts.Account
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf

import com.yandex.passport.api.PassportAccountType
import com.yandex.passport.api.PassportAccountUpgradeStatus
import com.yandex.passport.api.PassportSocialConfiguration
import com.yandex.passport.common.account.CommonAccount
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.entities.Partitions
import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.stash.Stash

interface MasterAccount : Parcelable, CommonAccount {

    val stash: Stash

    val account: Account

    val accountType: PassportAccountType

    val aliasName: String

    val isAccountRemovable: Boolean

    val isLite: Boolean

    val isMailEnabled: Boolean

    val createdTimestamp: Long

    val lastAuthTimestamp: Long

    val lastUpdateTimestamp: Long

    val avatarUrl: String

    val displayLogin: String

    val displayName: String

    val email: String

    val firstName: String

    val login: String

    val normalizedLogin: String

    val phoneNumber: String

    val primaryAlias: String

    val publicName: String

    val type: Int

    val upgradeStatus: PassportAccountUpgradeStatus

    val socialProviderSlug: String?

    val socialProviderCode: String

    /**
     * Derived on each access from the slug. It is null when the slug is null; otherwise it is
     * whatever SocialConfiguration.fromSlug returns.
     */
    val socialConfiguration: PassportSocialConfiguration?
        get() = socialProviderSlug?.let { SocialConfiguration.fromSlug(it) }

    val trackId: String

    val extraProperties: Map<String, String>

    val accountImpl: PassportAccountImpl

    val partitions: Partitions

    fun getAccountRow(): AccountRow

    override val uid: Uid

    override val masterToken: MasterToken

    /**
     * Each isTypeN check tests type for that exact number, so type 7 makes only isType7 true.
     */
    fun isType7(): Boolean = type == 7

    fun isType10(): Boolean = type == 10

    fun isType12(): Boolean = type == 12

    fun isType1(): Boolean = type == 1

    fun isType6(): Boolean = type == 6

    object MasterAccountBundles {
        fun fromBundle(bundle: Bundle): MasterAccount {
            // API 33 and above use BundleCompat's class-checked lookup. Older versions use the
            // untyped getParcelable, and the cast below checks the type.
            val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
                BundleCompat.getParcelable(bundle, "master-account", MasterAccount::class.java)
            } else {
                bundle.getParcelable("master-account")
            }
            // A missing or null entry throws IllegalStateException with this message rather than
            // returning null.
            checkNotNull(parcelable) { "can't get required parcelable master-account" }
            return parcelable as MasterAccount
        }

        fun fromBundleOrNull(bundle: Bundle): MasterAccount? {
            // Returns null only when the key is absent. A key that is present but holds null still
            // throws inside fromBundle.
            if (!bundle.containsKey("master-account")) return null
            return fromBundle(bundle)
        }

        fun toBundle(masterAccount: MasterAccount): Bundle = bundleOf("master-account" to masterAccount)

        fun toBundles(masterAccounts: List<MasterAccount>): Bundle {
            // Copies the given list into a new ArrayList and stores it under master-accounts,
            // which is a different key from the single-account one.
            return bundleOf(
                    "master-accounts" to ArrayList(masterAccounts)
            )
        }
    }
}
