/*
 * Builds the support, help and feedback-form addresses the messenger opens, picking variants by
 * environment, a remote flag and whether any user is stored. The getters read string resources on
 * each access, so they follow the current locale. feedbackFormUrl starts from a base read once at
 * construction and gets user and device query parameters from buildUrl.
 */
package com.yandex.messaging

import android.content.Context
import android.net.Uri
import com.yandex.messaging.internal.net.DeviceInfoProvider
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import app.config.parsing.RemoteFlagExperiment
import identity.IdentityProvider
import javax.inject.Inject

class SupportUrlProvider @Inject constructor(
    private val context: Context,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val identityProvider: IdentityProvider,
    private val storage: MessengerCacheStorage,
    private val environment: MessengerEnvironment,
    private val teleMessengerFeatureToggle: RemoteFlagExperiment
) {
    /**
     * Read only once, when the provider is created.
     */
    private val feedbackFormBaseUrl =
        context.resources.getString(R.string.messenger_profile_team_feedback_form)

    val feedbackFormId: String?
        get() {
            // A fixed form ID is returned only while storage holds no user; once any user exists
            // the result is null.
            return if (!storage.hasAnyUser()) "4de3dd08-46fb-9d1b-6e6a-87ee9f390e3f" else null
        }

    val supportInfoUrl: String
        get() {
            return if (ChatUtils.isTeamEnvironment(environment))
                context.resources.getString(R.string.messenger_profile_support_info_team_url)
            else context.resources.getString(R.string.messenger_profile_support_info_url)
        }

    val supportUrl: String
        get() {
            // The remote flag chooses between the two getters below, so both stay reachable.
            return if (teleMessengerFeatureToggle.isEnabled()) tmHelpUrl else supportInfoUrl
        }

    val tmHelpUrl: String
        get() {
            // The template is formatted with the language string, so one resource pair yields a
            // localized help address.
            return context.resources.getString(
                R.string.tm_help_url_template, context.resources.getString(
                    R.string
                        .tm_language
                )
            )
        }

    val feedbackFormUrl: String
        get() = buildUrl(feedbackFormBaseUrl)

    // Appends the user's login (when available) and device details as query parameters.
    private fun buildUrl(baseUrl: String): String {
        val builder = Uri.parse(baseUrl).buildUpon()
        // The login parameter is added only when storage is ready and personal info has a non-null
        // avatarUrl; otherwise it is left out.
        if (storage.isStorageReady()) {
            val personalInfo = storage.getPersonalInfo()
            if (personalInfo?.avatarUrl != null) {
                builder.appendQueryParameter("login", personalInfo.avatarUrl)
            }
        }
        // For example, osName "Android" and osVersion "14" give "Android 14", and the builder
        // encodes the space.
        builder.appendQueryParameter(
            "os",
            deviceInfoProvider.osName + " " +
                    deviceInfoProvider.osVersion
        )
        builder.appendQueryParameter("device_id", identityProvider.getDeviceId())
        builder.appendQueryParameter("u-uid", identityProvider.getUuid())
        builder.appendQueryParameter("app_version", deviceInfoProvider.appVersion)
        builder.appendQueryParameter(
            "device",
            deviceInfoProvider.deviceManufacturer + " " + deviceInfoProvider.deviceModel
        )
        return builder.build().toString()
    }
}
