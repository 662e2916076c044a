/*
 * Keeps the current account and the per-account flags in one private SharedPreferences file.
 * Global entries use fixed keys. forUid builds a view whose keys end with the account's serialized
 * uid, so every account's flags share the same file. Each write goes through apply, so it returns
 * before reaching disk, while later reads in this process already see the new value.
 */
package com.yandex.passport.internal.storage

import android.content.Context
import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.serialization.UidSerializer
import javax.inject.Inject

/**
 * The library's own settings on this device: which account is current, and flags kept per
 * account. Uids are stored in their serialized form.
 */
class PreferenceStorage @Inject constructor(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * A stored value that UidSerializer cannot read gives null, the same as an absent value.
     */
    fun getCurrentAccountUid(): Uid? =
        preferences.getString(KEY_CURRENT_ACCOUNT_UID, null)?.let { UidSerializer.deserialize(it) }

    /** Null clears the current account. */
    fun setCurrentAccountUid(uid: Uid?) {
        // Null removes the key rather than storing a value, so the getter returns null again.
        preferences.edit().apply {
            if (uid == null) remove(KEY_CURRENT_ACCOUNT_UID) else putString(KEY_CURRENT_ACCOUNT_UID, UidSerializer.serialize(uid))
        }.apply()
    }

    fun getCurrentAccountLogin(): String? = preferences.getString(KEY_CURRENT_ACCOUNT_LOGIN, null)

    fun setCurrentAccountLogin(login: String?) {
        preferences.edit().apply {
            if (login == null) remove(KEY_CURRENT_ACCOUNT_LOGIN) else putString(KEY_CURRENT_ACCOUNT_LOGIN, login)
        }.apply()
    }

    /** Set once every stored account has been marked. */
    var allAccountsMarked: Boolean
        get() = preferences.getBoolean(KEY_ALL_ACCOUNTS_MARKED, false)
        set(value) = preferences.edit().putBoolean(KEY_ALL_ACCOUNTS_MARKED, value).apply()

    /** Set when the host turns off the automatic sign-in with credential manager credentials. */
    var isAutoLoginFromCredentialManagerDisabled: Boolean
        get() = preferences.getBoolean(KEY_AUTO_LOGIN_FROM_CREDENTIAL_MANAGER_DISABLED, false)
        set(value) = preferences.edit().putBoolean(KEY_AUTO_LOGIN_FROM_CREDENTIAL_MANAGER_DISABLED, value).apply()

    /**
     * Each call builds a new view; views for the same uid read and write the same keys.
     */
    fun forUid(uid: Uid): UidPreferences = UidPreferences(UidSerializer.serialize(uid))

    /** The flags of one account, under keys that carry its serialized uid. */
    inner class UidPreferences internal constructor(private val serializedUid: String) {

        // An absent key reads as false, so an account never written reads as unmarked with every
        // flag off.
        var isMarked: Boolean
            get() = preferences.getBoolean(key(KEY_MARKED), false)
            set(value) = preferences.edit().putBoolean(key(KEY_MARKED), value).apply()

        var authByQrAccepted: Boolean
            get() = preferences.getBoolean(key(KEY_AUTH_BY_QR_ACCEPTED), false)
            set(value) = preferences.edit().putBoolean(key(KEY_AUTH_BY_QR_ACCEPTED), value).apply()

        var isAutoLoginDisabled: Boolean
            get() = preferences.getBoolean(key(KEY_AUTO_LOGIN_DISABLED), false)
            set(value) = preferences.edit().putBoolean(key(KEY_AUTO_LOGIN_DISABLED), value).apply()

        // For example, uid 123 in the environment numbered 1 keeps its mark under "marked/1:123".
        private fun key(name: String) = "$name/$serializedUid"
    }

    private companion object {
        const val PREFERENCES_NAME = "passport_preferences"
        const val KEY_CURRENT_ACCOUNT_UID = "current_account_uid"
        const val KEY_CURRENT_ACCOUNT_LOGIN = "current_account_login"
        const val KEY_ALL_ACCOUNTS_MARKED = "all_accounts_marked"
        const val KEY_MARKED = "marked"
        const val KEY_AUTH_BY_QR_ACCEPTED = "auth_by_qr_accepted"
        const val KEY_AUTO_LOGIN_DISABLED = "auto_login_disabled"
        const val KEY_AUTO_LOGIN_FROM_CREDENTIAL_MANAGER_DISABLED = "auto_login_from_credential_manager_disabled"
    }
}
