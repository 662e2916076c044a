/*
 * Holds the uid of a finished login, the login action and an optional additional-action string,
 * and turns them into the public LoggedIn result or a Bundle. Instances come only from the
 * companion's create overloads or from fromBundle, which reads back the keys that toBundle writes.
 * fromBundleOrThrow throws where fromBundle would return null. Equality, hashing and text form of
 * the additional action go through AdditionalActionCodec rather than plain string methods.
 */
package com.yandex.passport.internal.entities

import android.os.Bundle
import androidx.core.os.bundleOf
import com.yandex.passport.api.AdditionalActionCodec
import com.yandex.passport.api.AdditionalActionResponse
import com.yandex.passport.api.PassportLoginAction
import com.yandex.passport.api.PassportLoginResult
import com.yandex.passport.api.PassportUidImpl
import com.yandex.passport.api.UidFlags
import com.yandex.passport.api.exception.GenericPassportException
import com.yandex.passport.api.exception.UnsupportedDeprecatedActionException
import com.yandex.passport.api.impl.PassportEnvironmentImpl

/**
 * Internal representation of [PassportLoginResult]
 */
class LoginResult2 private constructor(
    override val uid: PassportUidImpl,
    val loginAction: PassportLoginAction,
    val additionalAction: String? = null
) : PassportLoginResult {

    /**
     * The stored string is wrapped back into an AdditionalActionResponse, and a null string stays
     * null. The flags come from the caller, not from this object.
     */
    fun toResult(passportAccount: UidFlags) =
        com.yandex.passport.api.LoginResult2.LoggedIn(uid, passportAccount, loginAction, additionalAction?.let(::AdditionalActionResponse))

    /**
     * The login action is stored as its enum ordinal and the environment as its integer.
     * fromBundle indexes PassportLoginAction.values() with that ordinal, so reordering the enum
     * changes how stored bundles decode.
     */
    fun toBundle() = bundleOf(
        KEY_ENVIRONMENT to uid.environment.integer,
        KEY_UID to uid.value,
        KEY_LOGIN_ACTION to loginAction.ordinal,
        KEY_ADDITIONAL_ACTION to additionalAction
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginResult2) return false

        if (uid != other.uid) return false
        if (loginAction != other.loginAction) return false
        // Two null actions are equal and one null action is unequal. Two non-null actions are
        // compared by the codec, so strings that differ as text can still be equal.
        if (additionalAction == null) {
            if (other.additionalAction != null) return false
        } else if (other.additionalAction == null || !AdditionalActionCodec.areEqual(additionalAction, other.additionalAction)) {
            return false
        }
        return true
    }

    /**
     * Uses the 31-multiplier pattern. A null action adds 0 and a non-null one adds the codec's
     * hash, so equal objects hash the same only while the codec's hash agrees with its areEqual.
     */
    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + loginAction.hashCode()
        result = 31 * result + (additionalAction?.let { AdditionalActionCodec.hash(it) } ?: 0)
        return result
    }

    override fun toString() =
        "LoginResult(uid=$uid, loginAction=$loginAction, additionalActionResponse=${additionalAction?.let { AdditionalActionCodec.describe(it) }})"

    companion object {

        /**
         * A result with no additional action.
         */
        fun create(uid: PassportUidImpl, loginAction: PassportLoginAction): LoginResult2 = LoginResult2(uid, loginAction)

        /** A result with the server's answer to an additional action, as a finished login flow reports it. */
        fun create(
            uid: PassportUidImpl,
            loginAction: PassportLoginAction,
            additionalActionResponse: AdditionalActionResponse?
        ): LoginResult2 = LoginResult2(uid, loginAction, additionalActionResponse?.value)

        /**
         * Throws if [bundle] is null or does not hold a login result
         */
        fun fromBundleOrThrow(bundle: Bundle?) =
            fromBundle(bundle) ?: throwParseError(bundle)

        /**
         * Only the environment and uid keys are checked. If the login-action key is missing,
         * getInt returns 0 and the first PassportLoginAction is used, while an ordinal outside the
         * enum's range throws. A present action string is passed through
         * AdditionalActionCodec.create before it is stored.
         */
        fun fromBundle(bundle: Bundle?): LoginResult2? {
            val hasAllFields = bundle != null && bundle.containsKey(KEY_ENVIRONMENT) && bundle.containsKey(KEY_UID)
            return if (hasAllFields) {
                LoginResult2(
                    PassportUidImpl(PassportEnvironmentImpl.from(bundle!!.getInt(KEY_ENVIRONMENT)), bundle.getLong(KEY_UID)),
                    PassportLoginAction.values()[bundle.getInt(KEY_LOGIN_ACTION)],
                    bundle.getString(KEY_ADDITIONAL_ACTION)?.let { AdditionalActionCodec.create(it) }
                )
            } else null
        }

        /**
         * A bundle holding both the result-url and result-purpose keys is reported as the
         * unsupported OpenUrl result. Every other case, including a null bundle, gets the generic
         * parse error.
         */
        private fun throwParseError(bundle: Bundle?): Nothing {
            if (bundle != null && bundle.containsKey("passport-result-url") && bundle.containsKey("passport-result-purpose")) {
                throw UnsupportedDeprecatedActionException("PassportAuthorizationResult.OpenUrl")
            } else throw GenericPassportException("Error parsing LoginResult")
        }

        /**
         * toBundle and fromBundle must use the same keys, so changing any of these stops bundles
         * written under the old names from being read.
         */
        private val KEY_ENVIRONMENT = "passport-login-result-environment"
        private val KEY_UID = "passport-login-result-uid"
        private val KEY_LOGIN_ACTION = "passport-login-action"
        private val KEY_ADDITIONAL_ACTION = "passport-login-additional-action"
    }
}
