/*
 * Decides which buttons the password screen shows, based on the account's valid auth methods and
 * two feature flags, and packs the result into a PasswordScreenModel. createScreenModel picks the
 * main button by priority: password or OTP first, then magic link, then SMS. It then picks at most
 * one secondary button, adds a social button only when no secondary button exists, and adds
 * neophonish restore when SMS is unavailable and that feature is on. buildAnalyticsData records
 * which methods and buttons apply, as a map of string flags.
 */
package com.yandex.passport.internal.ui.domik

import com.yandex.passport.R
import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.network.response.AuthMethod

class SecondButtonDelegate(
    private val validAuthMethods: ValidAuthMethods,
    private val neophonishEnabled: Boolean,
    private val socialEnabled: Boolean,
) {
    class PasswordScreenModel(
        val nextButton: Button2,
        val secondaryButton: Button2?,
        val socialButton: Button2?,
        val neophonishButton: Button2?,
        val passwordOrOtpAvailable: Boolean,
        val otpAvailable: Boolean,
        val socialConfiguration: SocialConfiguration?,
        val analyticsData: Map<String, String>,
    ) {

        /**
         * True when the screen shows only the main button.
         */
        fun hasNoExtraButtons(): Boolean = secondaryButton == null && socialButton == null && neophonishButton == null

        /**
         * iconResId stays 0 unless an icon is given, and in createScreenModel only the social
         * button passes one.
         */
        class Button2(
            val titleResId: Int,
            val onClickAction: OnClickAction,
            val iconResId: Int = 0,
        )

        enum class OnClickAction {
            PASSWORD, SMS, MAGIC_LINK, NEO_PHONISH_RESTORE, SOCIAL
        }
    }

    /**
     * The same check drives both the neophonish button and its analytics key, so the two always
     * agree.
     */
    private fun shouldShowNeophonish(): Boolean {
        return !validAuthMethods.contains(AuthMethod.SMS_CODE) && neophonishEnabled
    }

    /**
     * Keys follow the valid methods rather than the buttons built. For example,
     * social_button_showed holds the network value whenever a social method exists, even when
     * createScreenModel leaves the social button out.
     */
    private fun buildAnalyticsData(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        if (validAuthMethods.contains(AuthMethod.SMS_CODE)) {
            map["auth_by_sms_code_button_showed"] = "1"
        }
        if (validAuthMethods.contains(AuthMethod.MAGIC_LINK)) {
            map["magic_link_button_showed"] = "1"
        }
        if (shouldShowNeophonish()) {
            map["neophonish_button_showed"] = "1"
        }
        validAuthMethods.socialMethod()?.let {
            map["social_button_showed"] = it.networkValue
        }
        return map
    }

    /**
     * Example with PASSWORD and SMS_CODE: the count is 2, so the main button reads "enter with
     * password", SMS becomes the secondary button, social is left out and neophonish is hidden
     * because SMS is valid.
     */
    fun createScreenModel(): PasswordScreenModel {
        val hasPasswordOrOtp = validAuthMethods.contains(AuthMethod.PASSWORD) || validAuthMethods.contains(AuthMethod.OTP)

        // a single available method shows the plain "login" title
        val passwordFirst = hasPasswordOrOtp && validAuthMethods.count() == 1

        // The branch order sets the priority. If none of password, OTP, magic link or SMS is
        // valid, for example when only a social method is, this throws.
        val nextButton = when {
            validAuthMethods.contains(AuthMethod.PASSWORD) || validAuthMethods.contains(AuthMethod.OTP) -> {
                PasswordScreenModel.Button2(
                    if (passwordFirst) R.string.passport_login else R.string.passport_enter_with_password_button,
                    PasswordScreenModel.OnClickAction.PASSWORD
                )
            }

            validAuthMethods.contains(AuthMethod.MAGIC_LINK) -> {
                PasswordScreenModel.Button2(
                    R.string.passport_login_magiclink_button, PasswordScreenModel.OnClickAction.MAGIC_LINK
                )
            }

            validAuthMethods.contains(AuthMethod.SMS_CODE) -> {
                PasswordScreenModel.Button2(
                    R.string.passport_auth_by_sms_button, PasswordScreenModel.OnClickAction.SMS
                )
            }

            else -> throw RuntimeException("nextButton should not be null")
        }

        // Magic link is secondary only when password or OTP already took the main button;
        // otherwise SMS is secondary, unless SMS is already the main button.
        val secondaryButton = if (hasPasswordOrOtp && validAuthMethods.contains(AuthMethod.MAGIC_LINK)) {
            PasswordScreenModel.Button2(
                R.string.passport_login_magiclink_button, PasswordScreenModel.OnClickAction.MAGIC_LINK
            )
        } else if ((hasPasswordOrOtp || validAuthMethods.contains(AuthMethod.MAGIC_LINK)) && validAuthMethods.contains(AuthMethod.SMS_CODE)) {
            PasswordScreenModel.Button2(
                R.string.passport_auth_by_sms_button, PasswordScreenModel.OnClickAction.SMS
            )
        } else {
            null
        }

        val validSocial = validAuthMethods.socialMethod()

        // Social needs a free slot and the flag, but the social configuration below is still
        // passed whenever a social method exists.
        val social = if (secondaryButton == null && validSocial != null && socialEnabled) {
            PasswordScreenModel.Button2(
                validSocial.socialLabel,
                PasswordScreenModel.OnClickAction.SOCIAL,
                validSocial.socialIcon
            )
        } else {
            null
        }
        val neophonishButton = if (shouldShowNeophonish()) {
            PasswordScreenModel.Button2(
                R.string.passport_password_neophonish_restore, PasswordScreenModel.OnClickAction.NEO_PHONISH_RESTORE
            )
        } else {
            null
        }

        // passwordOrOtpAvailable and otpAvailable tell the screen whether to offer password or
        // one-time-code input, independent of the button titles.
        return PasswordScreenModel(
            nextButton,
            secondaryButton,
            social,
            neophonishButton,
            hasPasswordOrOtp,
            validAuthMethods.contains(AuthMethod.OTP),
            validSocial?.toSocialConfiguration(),
            buildAnalyticsData()
        )
    }

    companion object
}
