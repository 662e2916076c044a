/*
 * Sends analytics events for social authorization, social binding and authorization success,
 * mostly tagged with a provider alias and the current track id as a session hash. The track id is
 * state kept in the reporter: setTrackId replaces it, and each later event sends whatever value is
 * stored, null before the first call. Provider aliases come from two companion lookup tables, and
 * the table is chosen by whether the configuration type is SOCIAL. Codes missing from the chosen
 * table become "other". isEnabled returns the social reporting feature flag.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.api.PassportSocialProviderCode
import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.Authorization
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.FromLoginSdkParam
import com.yandex.passport.internal.report.IsReloginParam
import com.yandex.passport.internal.report.MethodParam
import com.yandex.passport.internal.report.RequestCode
import com.yandex.passport.internal.report.ResultCode
import com.yandex.passport.internal.report.SessionHash
import com.yandex.passport.internal.report.Social
import com.yandex.passport.internal.report.SubtypeParam
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.UidStringParam
import javax.inject.Inject

internal class SocialEventReporter @Inject constructor(
    eventReporter: EventReporter,
    private val feature: FeatureFlags
) : BaseReporter(eventReporter) {

    /**
     * Null until setTrackId is called. Every event with a SessionHash reads it at send time, so it
     * must be set before the events of a flow to tag them.
     */
    private var trackId: String? = null

    fun reportSocialRegistrationStarted(socialConfiguration: SocialConfiguration, requestCode: Int, resultCode: Int) {
        reportEvent(Social.SocialAuth.SocialAuthActivityResult.INSTANCE,
            SubtypeParam(getProviderCode(socialConfiguration)),
            RequestCode(requestCode),
            ResultCode(resultCode),
            SessionHash(trackId)
        )
    }

    fun reportSocialBindingActivityResult(socialConfiguration: SocialConfiguration, requestCode: Int, resultCode: Int) {
        reportEvent(Social.SocialBinding.SocialBindingActivityResult.INSTANCE,
            SubtypeParam(getProviderCode(socialConfiguration)),
            RequestCode(requestCode),
            ResultCode(resultCode),
            SessionHash(trackId)
        )
    }

    fun reportSocialAuthStarted(socialConfiguration: SocialConfiguration) {
        reportEvent(Social.SocialBinding.SocialBindingSuccess.INSTANCE,
            SubtypeParam(getProviderCode(socialConfiguration)),
            SessionHash(trackId)
        )
    }

    fun reportSocialAuthFailed(socialConfiguration: SocialConfiguration, throwable: Throwable) {
        reportEvent(Social.SocialBinding.SocialBindingFailed.INSTANCE,
            SubtypeParam(getProviderCode(socialConfiguration)),
            ThrowableParam(throwable),
            SessionHash(trackId)
        )
    }

    fun reportAccountProvider(account: ModernAccount) {
        // 6 is a social account, 12 is a mailish account
        val provider = when (account.userInfo.primaryAliasType) {
            // The value from getMailishLogin is looked up in the table for the alias type. A value
            // missing from the table falls back to "social" or "mailish". For example, if it
            // equals GOOGLE's code string, type 6 gives "g" and type 12 gives "gmail".
            6 -> socialProviderNames[account.getMailishLogin()] ?: "social"
            12 -> mailProviderNames[account.getMailishLogin()] ?: "mailish"
            else -> "login"
        }
        // The from-login-SDK flag is always the string "false" here, and the uid is sent in
        // decimal string form.
        reportEvent(
            Authorization.Success.INSTANCE,
            FromLoginSdkParam("false"),
            SubtypeParam(provider),
            UidStringParam(account.uid.value.toString()),
            SessionHash(trackId)
        )
    }

    fun reportSocialAuthCode(socialConfiguration: SocialConfiguration, code: Int) {
        reportEvent(Social.SocialBinding.SocialBindingShowActivity.INSTANCE,
            SubtypeParam(getProviderCode(socialConfiguration)),
            RequestCode(code),
            SessionHash(trackId)
        )
    }

    fun reportSocialAuthFinished(socialConfiguration: SocialConfiguration) {
        reportEvent(Social.SocialBinding.SocialBindingStarted.INSTANCE,
            SubtypeParam(getProviderCode(socialConfiguration)),
            SessionHash(trackId)
        )
    }

    fun reportSocialAuthCancelled(socialConfiguration: SocialConfiguration) {
        reportEvent(Social.SocialAuth.SocialAuthCancelled.INSTANCE,
            SubtypeParam(getProviderCode(socialConfiguration)),
            SessionHash(trackId)
        )
    }

    fun reportSocialAuthException(socialConfiguration: SocialConfiguration, throwable: Throwable) {
        reportEvent(Social.SocialAuth.SocialAuthFailed.INSTANCE,
            SubtypeParam(getProviderCode(socialConfiguration)),
            ThrowableParam(throwable),
            SessionHash(trackId)
        )
    }

    fun reportSocialNotAvailable() {
        reportEventWithoutParams(Social.SocialAuth.SocialAuthNative.SocialAuthNativeCancelled.INSTANCE)
    }

    fun reportSocialAuthFailure(e : Exception) {
        reportEvent(Social.SocialAuth.SocialAuthNative.SocialAuthNativeFailed.INSTANCE,
            ThrowableParam(e))
    }

    fun reportSocialUnknown() {
        reportEventWithoutParams(Social.SocialAuth.SocialAuthNative.SocialAuthNativeNotSupported.INSTANCE)
    }

    fun reportSocialAuthErrorCode(socialConfiguration: SocialConfiguration, code: Int) {
        reportEvent(Social.SocialAuth.SocialAuthShowActivity.INSTANCE,
            SubtypeParam(getProviderCode(socialConfiguration)),
            RequestCode(code),
            SessionHash(trackId)
        )
    }

    fun reportSocialAuthMethod(socialConfiguration: SocialConfiguration, isRelogin: Boolean, socialAuthMethod: String) {
        reportEvent(Social.SocialAuth.SocialAuthStarted.INSTANCE,
            SubtypeParam(getProviderCode(socialConfiguration)),
            IsReloginParam(isRelogin),
            MethodParam(socialAuthMethod),
            SessionHash(trackId)
        )
    }

    fun reportSocialAuthUid(socialConfiguration: SocialConfiguration, uid: Uid) {
        reportEvent(Social.SocialBinding.SocialBindingCancelled.INSTANCE,
            SubtypeParam(getProviderCode(socialConfiguration)),
            UidStringParam(uid.value.toString()),
            SessionHash(trackId)
        )
    }

    /**
     * A null socialAuthMethod is sent as the string "null", because MethodParam receives
     * socialAuthMethod.toString().
     */
    fun reportSocialAuthDetails(socialConfiguration: SocialConfiguration, uid: Uid, isRelogin: Boolean, socialAuthMethod: String?) {
        reportEvent(Social.SocialAuth.SocialAuthSuccess.INSTANCE,
            SubtypeParam(getProviderCode(socialConfiguration)),
            UidStringParam(uid.value.toString()),
            IsReloginParam(isRelogin),
            MethodParam(socialAuthMethod.toString()),
            SessionHash(trackId)
        )
    }

    /**
     * Overwrites the stored track id; passing null makes later events send a null session hash.
     */
    fun setTrackId(trackId: String?) {
        this.trackId = trackId
    }

    override val isEnabled: Boolean get() = feature.isSocialReportingEnabled()

    private fun getProviderCode(configuration: SocialConfiguration): String {
        // Any configuration type other than SOCIAL selects the mailish table.
        return getProviderAlias(configuration.providerCodeString, configuration.type != SocialConfiguration.Type.SOCIAL)
    }

    companion object {
        /**
         * Both tables are keyed by provider code string. GOOGLE and MAILRU appear in both tables
         * with different aliases, so the chosen table decides which alias is used.
         */
        val socialProviderNames = mapOf(
            PassportSocialProviderCode.FACEBOOK.codeString to "fb",
            PassportSocialProviderCode.GOOGLE.codeString to "g",
            PassportSocialProviderCode.VKONTAKTE.codeString to "vk",
            PassportSocialProviderCode.ODNOKLASSNIKI.codeString to "ok",
            PassportSocialProviderCode.TWITTER.codeString to "tw",
            PassportSocialProviderCode.MAILRU.codeString to "mr"
        )

        val mailProviderNames = mapOf(
            PassportSocialProviderCode.MICROSOFT.codeString to "ms",
            PassportSocialProviderCode.GOOGLE.codeString to "gmail",
            PassportSocialProviderCode.MAILRU.codeString to "mail",
            PassportSocialProviderCode.YAHOO.codeString to "yahoo",
            PassportSocialProviderCode.RAMBLER.codeString to "rambler",
            PassportSocialProviderCode.OTHER.codeString to "other"
        )

        fun getProviderAlias(providerCode: String, mailish: Boolean): String {
            val map = if (mailish) mailProviderNames else socialProviderNames
            // The key is checked first, so the non-null assertion cannot fail. Example: GOOGLE's
            // code gives "g" when mailish is false and "gmail" when it is true, and FACEBOOK's
            // code with mailish true gives "other".
            return if (map.containsKey(providerCode)) map[providerCode]!! else "other"
        }
    }
}
