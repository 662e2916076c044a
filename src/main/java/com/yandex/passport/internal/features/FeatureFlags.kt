/*
 * Answers, for each kind of report the library sends, whether it may be sent. Every function and
 * property calls on(), which asks the resolver again on each call. No value is cached here, so a
 * changed experiment shows at the next check. Every flag defaults to true, so reporting stays on
 * unless the resolver yields false. isAccountReportingEnabled() and accountReportingEnabled read
 * the same ACCOUNT flag.
 */
package com.yandex.passport.internal.features

import com.yandex.passport.internal.flags.BooleanFlag
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import javax.inject.Inject

/**
 * The reporting switches of the library, each a boolean flag resolved through the experiment
 * layers on every call, so a new experiment value takes effect at the next report.
 */
class FeatureFlags @Inject internal constructor(private val resolver: ExperimentAwareFlagResolver) {

    /**
     * The resolver's result is cast to Boolean; any other type throws ClassCastException.
     */
    private fun on(flag: BooleanFlag): Boolean = resolver.resolve(flag) as Boolean

    fun isReportingEnabled() = on(REPORTING)
    fun isSlothReportingEnabled() = on(SLOTH)
    fun isWebCardEnabled() = on(WEB_CARD)
    fun isUidReportEnabled() = on(UID)
    fun isTrackEnabled() = on(TRACK)
    fun isTombstoneReportingEnabled() = on(TOMBSTONE)
    fun isToggleEnabled() = on(TOGGLE)
    fun isSocialReportingEnabled() = on(SOCIAL)
    fun isSendAuthToTrackReportingEnabled() = on(SEND_AUTH_TO_TRACK)
    fun isReasonReportEnabled() = on(REASON)
    fun isPushReportingEnabled() = on(PUSH)
    fun isPhoneNumberReportingEnabled() = on(PHONE_NUMBER)
    fun isExternalAnalyticsEnabled() = on(EXTERNAL_ANALYTICS)
    fun isEncrypterReportingEnabled() = on(ENCRYPTER)
    fun isChallengeReportingEnabled() = on(CHALLENGE)
    fun isBouncerReportingEnabled() = on(BOUNCER)
    fun isAccountReportingEnabled() = on(ACCOUNT)

    /**
     * These are properties rather than functions, but each read still resolves the flag again.
     */
    val localeReportingEnabled: Boolean get() = on(LOCALE)
    val keyValueReportingEnabled: Boolean get() = on(KEY_VALUE)
    val accountReportingEnabled: Boolean get() = on(ACCOUNT)
    val isDevicesReportEnabled: Boolean get() = on(DEVICES)
    val isTokenRotationReportEnabled: Boolean get() = on(TOKEN_ROTATION)
    val isAccountUpgradeReportEnabled: Boolean get() = on(ACCOUNT_UPGRADE)

    /**
     * Each key is the name the resolver looks up, with true as its default.
     */
    private companion object {
        val REPORTING = BooleanFlag("reporting_enabled", true)
        val SLOTH = BooleanFlag("reporting_sloth", true)
        val WEB_CARD = BooleanFlag("reporting_web_card", true)
        val UID = BooleanFlag("reporting_uid", true)
        val TRACK = BooleanFlag("reporting_track", true)
        val TOMBSTONE = BooleanFlag("reporting_tombstone", true)
        val TOGGLE = BooleanFlag("reporting_toggle", true)
        val SOCIAL = BooleanFlag("reporting_social", true)
        val SEND_AUTH_TO_TRACK = BooleanFlag("reporting_send_auth_to_track", true)
        val REASON = BooleanFlag("reporting_reason", true)
        val PUSH = BooleanFlag("reporting_push", true)
        val PHONE_NUMBER = BooleanFlag("reporting_phone_number", true)
        val EXTERNAL_ANALYTICS = BooleanFlag("reporting_external_analytics", true)
        val ENCRYPTER = BooleanFlag("reporting_encrypter", true)
        val CHALLENGE = BooleanFlag("reporting_challenge", true)
        val BOUNCER = BooleanFlag("reporting_bouncer", true)
        val ACCOUNT = BooleanFlag("reporting_account", true)
        val LOCALE = BooleanFlag("reporting_locale", true)
        val KEY_VALUE = BooleanFlag("reporting_key_value", true)
        val DEVICES = BooleanFlag("reporting_devices", true)
        val TOKEN_ROTATION = BooleanFlag("reporting_token_rotation", true)
        val ACCOUNT_UPGRADE = BooleanFlag("reporting_account_upgrade", true)
    }
}
