/*
 * Declares the read-only shape of the SDK's settings, plus a Builder with a mutable var for each
 * of them. The Builder's credential maps are mutable so entries can be added one at a time, and
 * putCredentials returns the builder so those calls can be chained.
 */
package com.yandex.passport.internal.properties

import com.yandex.passport.api.AssertionDelegate
import com.yandex.passport.api.IntValue
import com.yandex.passport.api.LoggingDelegate
import com.yandex.passport.api.LoginProperties2
import com.yandex.passport.api.PassportCredentials
import com.yandex.passport.api.PushTokenProvider
import com.yandex.passport.api.PushTokenProviderMarker
import com.yandex.passport.api.UrlOverrideConfig
import com.yandex.passport.api.limited.TwoFactorOtpProvider
import okhttp3.OkHttpClient
import java.util.Locale

/**
 * The SDK's settings as [PassportPropertiesImpl] keeps them: the encrypted client credentials per
 * environment id, the host application's details and the optional delegates.
 */
internal interface PassportProperties {
    /**
     * Because the map is keyed by IntValue, each key holds one credentials entry.
     */
    val credentialsMap: Map<IntValue, PassportCredentials>
    /**
     * This is a second map, separate from credentialsMap, with the same key and value types.
     */
    val masterCredentialsMap: Map<IntValue, PassportCredentials>
    /**
     * Nullable, unlike okHttpClientBuilder and urlOverride, which must always hold a value.
     */
    val applicationPackageName: String?
    val applicationVersion: String?
    val applicationVersionCode: Long?
    val applicationClid: String?
    val deviceGeoLocation: String?
    val deviceGeoLocations: List<String>
    /**
     * deviceGeoLocation is one nullable value, while this property and deviceGeoLocations are
     * lists that may be empty.
     */
    val productLocation: List<String>
    /**
     * This is an OkHttp builder rather than a built client, so settings can still be added before
     * build is called.
     */
    val okHttpClientBuilder: OkHttpClient.Builder
    val legalRulesUrl: String?
    val legalConfidentialUrl: String?
    val pushTokenProvider: PushTokenProviderMarker?
    val pushTokenProviders: List<PushTokenProvider>
    /**
     * Boolean? gives a third state, where null stays distinct from false.
     */
    val isAccountSharingEnabled: Boolean?
    val defaultLoginProperties: LoginProperties2?
    val loggingDelegate: LoggingDelegate?
    val assertionDelegate: AssertionDelegate?
    val preferredLocale: Locale?
    val urlOverride: UrlOverrideConfig
    /**
     * The values may be null but the keys may not.
     */
    val locationsUrlOverride: Map<String, String?>
    val twoFactorOtpProvider: TwoFactorOtpProvider?
    val origin: String?
    val isSaveOnlyLocal: Boolean
    /**
     * Unlike isAccountSharingEnabled, these flags have no unset state.
     */
    val isSupportWebAuthN: Boolean
    val isWhiteLabel: Boolean
    /**
     * These are string pairs, and an empty map means there are no extra parameters.
     */
    val additionalMetricParams: Map<String, String>
    val vpnBlockerAdditionalParams: Map<String, String>

    /** The mutable form the properties are put together in. */
    interface Builder {
        // MutableMap lets entries be added in place, which the read-only view's Map does not.
        var credentialsMap: MutableMap<IntValue, PassportCredentials>
        var masterCredentialsMap: MutableMap<IntValue, PassportCredentials>
        var applicationPackageName: String?
        var applicationVersion: String?
        var applicationVersionCode: Long?
        var applicationClid: String?
        var deviceGeoLocation: String?
        var deviceGeoLocations: List<String>
        var productLocation: List<String>
        var okHttpClientBuilder: OkHttpClient.Builder
        var legalRulesUrl: String?
        var legalConfidentialUrl: String?
        var pushTokenProvider: PushTokenProviderMarker?
        var pushTokenProviders: List<PushTokenProvider>
        // Mirrors the nullable flag of the read-only view.
        var isAccountSharingEnabled: Boolean?
        var defaultLoginProperties: LoginProperties2?
        var loggingDelegate: LoggingDelegate?
        var assertionDelegate: AssertionDelegate?
        var preferredLocale: Locale?
        var urlOverride: UrlOverrideConfig
        var locationsUrlOverride: Map<String, String?>
        var twoFactorOtpProvider: TwoFactorOtpProvider?
        var origin: String?
        var isSaveOnlyLocal: Boolean
        var isSupportWebAuthN: Boolean
        var isWhiteLabel: Boolean
        var additionalMetricParams: Map<String, String>
        var vpnBlockerAdditionalParams: Map<String, String>

        // Takes the environment key and its credentials, and returns the same builder so calls can
        // be chained.
        fun putCredentials(environment: IntValue, credentials: PassportCredentials): Builder
    }
}
