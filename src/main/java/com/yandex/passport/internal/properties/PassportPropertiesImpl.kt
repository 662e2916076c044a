/*
 * Holds the SDK's configuration as one value object, assembled either through
 * PassportPropertiesBuilder or from any PassportProperties through the companion create. When the
 * object is constructed, the two credential maps are re-keyed by Environment and converted once,
 * so getClientCredentials and getMasterClientCredentials are plain lookups afterwards. The
 * builder's copyFrom fills it from an existing configuration. create turns such a configuration
 * into this class, converting login properties and URL overrides to their internal types.
 * Equality, hashing and the text form cover every constructor field but not the derived maps.
 */
package com.yandex.passport.internal.properties

import com.yandex.passport.api.PushTokenProvider
import com.yandex.passport.api.AssertionDelegate
import com.yandex.passport.api.IntValue as EnvironmentId
import com.yandex.passport.api.LoginProperties2
import com.yandex.passport.api.LoggingDelegate
import com.yandex.passport.api.PassportCredentials
import com.yandex.passport.api.PushTokenProviderMarker
import com.yandex.passport.api.UrlOverrideConfig
import com.yandex.passport.api.limited.TwoFactorOtpProvider
import com.yandex.passport.common.core.Environment
import com.yandex.passport.internal.EncryptedCredentials
import com.yandex.passport.internal.account.toEnvironment
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.network.UrlOverride
import okhttp3.OkHttpClient
import java.util.Locale

/**
 * Every constructor value is exposed unchanged through PassportProperties; only the two credential
 * maps get derived views below. Instances built by create hold null for pushTokenProvider,
 * assertionDelegate and twoFactorOtpProvider, whatever the source held.
 */
internal class PassportPropertiesImpl(
    override val credentialsMap: Map<EnvironmentId, PassportCredentials>,
    override val masterCredentialsMap: Map<EnvironmentId, PassportCredentials>,
    override val applicationPackageName: String?,
    override val applicationVersion: String?,
    override val applicationVersionCode: Long?,
    override val applicationClid: String?,
    override val deviceGeoLocation: String?,
    override val deviceGeoLocations: List<String>,
    override val productLocation: List<String>,
    override val okHttpClientBuilder: OkHttpClient.Builder,
    override val legalRulesUrl: String?,
    override val legalConfidentialUrl: String?,
    override val pushTokenProvider: PushTokenProviderMarker?,
    override val pushTokenProviders: List<PushTokenProvider>,
    override val isAccountSharingEnabled: Boolean?,
    override val defaultLoginProperties: LoginProperties?,
    override val loggingDelegate: LoggingDelegate?,
    override val assertionDelegate: AssertionDelegate?,
    override val preferredLocale: Locale?,
    override val urlOverride: UrlOverride,
    override val locationsUrlOverride: Map<String, String?>,
    override val twoFactorOtpProvider: TwoFactorOtpProvider?,
    override val origin: String?,
    override val isSaveOnlyLocal: Boolean,
    override val isSupportWebAuthN: Boolean,
    override val isWhiteLabel: Boolean,
    override val additionalMetricParams: Map<String, String>,
    override val vpnBlockerAdditionalParams: Map<String, String>
) : PassportProperties {

    // Converted once, when the object is built, so later changes to a mutable map passed as
    // credentialsMap are not reflected here. If two ids resolve to the same Environment, toMap
    // keeps the pair that comes last in the source map's iteration order.
    private val clientCredentialsByEnvironment: Map<Environment, ClientCredentials> =
        credentialsMap.map { (environment, credentials) ->
            environment.toEnvironment() to ClientCredentials.fromPassportCredentials(credentials)
        }.toMap()

    // Same re-keying as clientCredentialsByEnvironment, but master credentials are wrapped as
    // EncryptedCredentials and read through getMasterClientCredentials.
    private val masterClientCredentialsByEnvironment: Map<Environment, EncryptedCredentials> =
        masterCredentialsMap.map { (environment, credentials) ->
            environment.toEnvironment() to EncryptedCredentials.fromPassportCredentials(credentials)
        }.toMap()

    // True when either push source is configured: a non-null marker or at least one provider in
    // the list. Objects made by create always hold a null marker, so for them only a non-empty
    // pushTokenProviders counts.
    val hasPushTokenProviders: Boolean
        get() = pushTokenProvider != null || pushTokenProviders.isNotEmpty()

    // Returns null when no credentials resolved to that environment, for example when
    // credentialsMap was empty.
    internal fun getClientCredentials(environment: Environment): ClientCredentials? =
        clientCredentialsByEnvironment[environment]

    // Null when masterCredentialsMap had no entry resolving to this environment.
    internal fun getMasterClientCredentials(environment: Environment): EncryptedCredentials? =
        masterClientCredentialsByEnvironment[environment]

    // Mutable counterpart filled by putCredentials, property assignment or copyFrom. Each property
    // starts empty, null or false, except two: okHttpClientBuilder starts as a fresh
    // OkHttpClient.Builder and urlOverride starts as an empty UrlOverride.
    internal class PassportPropertiesBuilder : PassportProperties.Builder {
        override var credentialsMap: MutableMap<EnvironmentId, PassportCredentials> = mutableMapOf()
        /**
         * The getter always returns null and the setter drops its argument, so any assignment,
         * including the one in copyFrom, leaves this null.
         */
        override var pushTokenProvider: PushTokenProviderMarker?
            get() = null
            set(value) {}


        override var masterCredentialsMap: MutableMap<EnvironmentId, PassportCredentials> = mutableMapOf()
        override var applicationClid: String? = null
        override var deviceGeoLocation: String? = null
        override var deviceGeoLocations: List<String> = listOf()
        override var productLocation: List<String> = listOf()
        /**
         * A new OkHttpClient.Builder is created for each builder instance. copyFrom replaces it
         * with the source's instance, after which both refer to one object.
         */
        override var okHttpClientBuilder: OkHttpClient.Builder = OkHttpClient.Builder()

        override var legalRulesUrl: String? = null
        override var legalConfidentialUrl: String? = null
        override var pushTokenProviders: List<PushTokenProvider> = listOf()
        override var isAccountSharingEnabled: Boolean? = null
        /**
         * Kept as the public LoginProperties2 type here; create converts it to the internal
         * LoginProperties.
         */
        override var defaultLoginProperties: LoginProperties2? = null
        override var loggingDelegate: LoggingDelegate? = null
        /**
         * Like pushTokenProvider, reads always yield null and writes are dropped.
         */
        override var assertionDelegate: AssertionDelegate?
            set(value) {}
            get() = null
        override var preferredLocale: Locale? = null
        /**
         * Also a no-op property: reads return null and copyFrom's assignment has no effect.
         */
        override var twoFactorOtpProvider: TwoFactorOtpProvider?
            get() = null
            set(value) {}

        /**
         * These three default to null; copyFrom fills them only under the type check there.
         */
        override var applicationPackageName: String? = null
        override var applicationVersion: String? = null
        override var applicationVersionCode: Long? = null
        override var origin: String? = null
        /**
         * All three flags stay false until set or copied.
         */
        override var isSaveOnlyLocal: Boolean = false
        override var isSupportWebAuthN: Boolean = false
        override var isWhiteLabel: Boolean = false


        /**
         * Adds or replaces the entry for this id in credentialsMap and returns the same builder so
         * calls can be chained. A second call with the same id overwrites the first.
         */
        override fun putCredentials(
            environment: EnvironmentId,
            credentials: PassportCredentials,
        ): PassportPropertiesBuilder {
            credentialsMap[environment] = credentials
            return this
        }

        /**
         * Both parameter maps default to empty, and copyFrom replaces them whole rather than
         * merging entries.
         */
        override var additionalMetricParams: Map<String, String> = mapOf<String, String>()
        override var vpnBlockerAdditionalParams: Map<String, String> = mapOf()

        /**
         * Overwrites this builder's properties with those of source and returns the builder. A
         * null source returns at once and changes nothing. The credential maps are copied into new
         * mutable maps, so later putCredentials calls do not alter the source. Every other value,
         * including the lists, maps and okHttpClientBuilder, is assigned by reference.
         */
        fun copyFrom(source: PassportProperties?) = apply {
            source ?: return@apply
            // toMutableMap gives a separate map that putCredentials can then write into.
            credentialsMap = source.credentialsMap.toMutableMap()
            masterCredentialsMap = source.masterCredentialsMap.toMutableMap()
            applicationClid = source.applicationClid
            deviceGeoLocation = source.deviceGeoLocation
            deviceGeoLocations = source.deviceGeoLocations
            productLocation = source.productLocation
            okHttpClientBuilder = source.okHttpClientBuilder
            legalRulesUrl = source.legalRulesUrl
            legalConfidentialUrl = source.legalConfidentialUrl
            pushTokenProvider = source.pushTokenProvider
            pushTokenProviders = source.pushTokenProviders
            isAccountSharingEnabled = source.isAccountSharingEnabled
            defaultLoginProperties = source.defaultLoginProperties
            loggingDelegate = source.loggingDelegate
            assertionDelegate = source.assertionDelegate
            preferredLocale = source.preferredLocale
            urlOverride = source.urlOverride
            locationsUrlOverride = source.locationsUrlOverride
            twoFactorOtpProvider = source.twoFactorOtpProvider
            // The three application fields are copied only from a PassportPropertiesImpl source;
            // for any other implementation they keep the builder's previous values.
            if (source is PassportPropertiesImpl) {
                applicationPackageName = source.applicationPackageName
                applicationVersion = source.applicationVersion
                applicationVersionCode = source.applicationVersionCode
            }
            origin = source.origin
            isSaveOnlyLocal = source.isSaveOnlyLocal
            isSupportWebAuthN = source.isSupportWebAuthN
            isWhiteLabel = source.isWhiteLabel
            additionalMetricParams = source.additionalMetricParams
            vpnBlockerAdditionalParams = source.vpnBlockerAdditionalParams
        }

        /**
         * Copied by copyFrom; otherwise it stays at its empty default.
         */
        override var locationsUrlOverride: Map<String, String?> = mapOf()
        /**
         * Typed as the public UrlOverrideConfig; create runs it through UrlOverride.from to get
         * the internal UrlOverride.
         */
        override var urlOverride: UrlOverrideConfig = UrlOverride(emptyMap())
    }

    // Folds each field in the same order as equals, multiplying the running value by 31 before
    // adding the next hash and using 0 for null, so equal objects give equal hashes. For example,
    // empty credentialsMap and masterCredentialsMap both hash to 0, giving 31 * 0 + 0 = 0 after
    // the second step. The derived credential maps are left out because they follow from the two
    // source maps.
    override fun hashCode(): Int {
        var result = credentialsMap.hashCode()
        result = 31 * result + masterCredentialsMap.hashCode()
        result = 31 * result + (applicationPackageName?.hashCode() ?: 0)
        result = 31 * result + (applicationVersion?.hashCode() ?: 0)
        result = 31 * result + (applicationVersionCode?.hashCode() ?: 0)
        result = 31 * result + (applicationClid?.hashCode() ?: 0)
        result = 31 * result + (deviceGeoLocation?.hashCode() ?: 0)
        result = 31 * result + deviceGeoLocations.hashCode()
        result = 31 * result + productLocation.hashCode()
        result = 31 * result + okHttpClientBuilder.hashCode()
        result = 31 * result + (legalRulesUrl?.hashCode() ?: 0)
        result = 31 * result + (legalConfidentialUrl?.hashCode() ?: 0)
        result = 31 * result + (pushTokenProvider?.hashCode() ?: 0)
        result = 31 * result + pushTokenProviders.hashCode()
        result = 31 * result + (isAccountSharingEnabled?.hashCode() ?: 0)
        result = 31 * result + (defaultLoginProperties?.hashCode() ?: 0)
        result = 31 * result + (loggingDelegate?.hashCode() ?: 0)
        result = 31 * result + (assertionDelegate?.hashCode() ?: 0)
        result = 31 * result + (preferredLocale?.hashCode() ?: 0)
        result = 31 * result + urlOverride.hashCode()
        result = 31 * result + locationsUrlOverride.hashCode()
        result = 31 * result + (twoFactorOtpProvider?.hashCode() ?: 0)
        result = 31 * result + (origin?.hashCode() ?: 0)
        result = 31 * result + isSaveOnlyLocal.hashCode()
        result = 31 * result + isSupportWebAuthN.hashCode()
        result = 31 * result + isWhiteLabel.hashCode()
        result = 31 * result + additionalMetricParams.hashCode()
        result = 31 * result + vpnBlockerAdditionalParams.hashCode()
        return result
    }

    // Equal only to another PassportPropertiesImpl whose fields are all equal, so a builder or
    // another PassportProperties implementation holding the same values is never equal. The
    // identity check skips the field comparisons.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PassportPropertiesImpl) return false

        if (credentialsMap != other.credentialsMap) return false
        if (masterCredentialsMap != other.masterCredentialsMap) return false
        if (applicationPackageName != other.applicationPackageName) return false
        if (applicationVersion != other.applicationVersion) return false
        if (applicationVersionCode != other.applicationVersionCode) return false
        if (applicationClid != other.applicationClid) return false
        if (deviceGeoLocation != other.deviceGeoLocation) return false
        if (deviceGeoLocations != other.deviceGeoLocations) return false
        if (productLocation != other.productLocation) return false
        // The builder is compared with its own equals, so this result depends on how
        // OkHttpClient.Builder defines equality.
        if (okHttpClientBuilder != other.okHttpClientBuilder) return false
        if (legalRulesUrl != other.legalRulesUrl) return false
        if (legalConfidentialUrl != other.legalConfidentialUrl) return false
        if (pushTokenProvider != other.pushTokenProvider) return false
        if (pushTokenProviders != other.pushTokenProviders) return false
        if (isAccountSharingEnabled != other.isAccountSharingEnabled) return false
        if (defaultLoginProperties != other.defaultLoginProperties) return false
        if (loggingDelegate != other.loggingDelegate) return false
        if (assertionDelegate != other.assertionDelegate) return false
        if (preferredLocale != other.preferredLocale) return false
        if (urlOverride != other.urlOverride) return false
        if (locationsUrlOverride != other.locationsUrlOverride) return false
        if (twoFactorOtpProvider != other.twoFactorOtpProvider) return false
        if (origin != other.origin) return false
        if (isSaveOnlyLocal != other.isSaveOnlyLocal) return false
        if (isSupportWebAuthN != other.isSupportWebAuthN) return false
        if (isWhiteLabel != other.isWhiteLabel) return false
        if (additionalMetricParams != other.additionalMetricParams) return false
        if (vpnBlockerAdditionalParams != other.vpnBlockerAdditionalParams) return false

        return true
    }

    // Renders every constructor field under the label Properties, printing isSaveOnlyLocal and
    // isSupportWebAuthN as saveOnlyLocal and supportWebAuthN. The derived credential maps are not
    // printed.
    override fun toString(): String {
        return "Properties(" +
                "credentialsMap=$credentialsMap, " +
                "masterCredentialsMap=$masterCredentialsMap, " +
                "applicationPackageName=$applicationPackageName, " +
                "applicationVersion=$applicationVersion, " +
                "applicationVersionCode=$applicationVersionCode, " +
                "applicationClid=$applicationClid, " +
                "deviceGeoLocation=$deviceGeoLocation, " +
                "deviceGeoLocations=$deviceGeoLocations, " +
                "productLocation=$productLocation, " +
                "okHttpClientBuilder=$okHttpClientBuilder, " +
                "legalRulesUrl=$legalRulesUrl, " +
                "legalConfidentialUrl=$legalConfidentialUrl, " +
                "pushTokenProvider=$pushTokenProvider, " +
                "pushTokenProviders=$pushTokenProviders, " +
                "isAccountSharingEnabled=$isAccountSharingEnabled, " +
                "defaultLoginProperties=$defaultLoginProperties, " +
                "loggingDelegate=$loggingDelegate, " +
                "assertionDelegate=$assertionDelegate, " +
                "preferredLocale=$preferredLocale, " +
                "urlOverride=$urlOverride, " +
                "locationsUrlOverride=$locationsUrlOverride, " +
                "twoFactorOtpProvider=$twoFactorOtpProvider, " +
                "origin=$origin, " +
                "saveOnlyLocal=$isSaveOnlyLocal, " +
                "supportWebAuthN=$isSupportWebAuthN, " +
                "isWhiteLabel=$isWhiteLabel, " +
                "additionalMetricParams=$additionalMetricParams, " +
                "vpnBlockerAdditionalParams=$vpnBlockerAdditionalParams" +
                ")"
    }


    // Turns any PassportProperties into this concrete class.
    companion object PassportPropertiesFactory {
        /**
         * Most values are passed through as they are, including the source's credential maps,
         * lists and okHttpClientBuilder by reference. pushTokenProvider, assertionDelegate and
         * twoFactorOtpProvider are set to null regardless of the source. defaultLoginProperties
         * goes through LoginProperties.from only when non-null, urlOverride always goes through
         * UrlOverride.from, and locationsUrlOverride is copied into a new map.
         */
        fun create(passportProperties: PassportProperties): PassportPropertiesImpl {
            return PassportPropertiesImpl(
                credentialsMap = passportProperties.credentialsMap,
                masterCredentialsMap = passportProperties.masterCredentialsMap,
                applicationPackageName = passportProperties.applicationPackageName,
                applicationVersion = passportProperties.applicationVersion,
                applicationVersionCode = passportProperties.applicationVersionCode,
                applicationClid = passportProperties.applicationClid,
                deviceGeoLocation = passportProperties.deviceGeoLocation,
                deviceGeoLocations = passportProperties.deviceGeoLocations,
                productLocation = passportProperties.productLocation,
                okHttpClientBuilder = passportProperties.okHttpClientBuilder,
                legalRulesUrl = passportProperties.legalRulesUrl,
                legalConfidentialUrl = passportProperties.legalConfidentialUrl,
                pushTokenProvider = null,
                pushTokenProviders = passportProperties.pushTokenProviders,
                isAccountSharingEnabled = passportProperties.isAccountSharingEnabled,
                defaultLoginProperties = passportProperties.defaultLoginProperties?.let { LoginProperties.from(it) },
                loggingDelegate = passportProperties.loggingDelegate,
                assertionDelegate = null,
                preferredLocale = passportProperties.preferredLocale,
                urlOverride = UrlOverride.from(passportProperties.urlOverride),
                locationsUrlOverride = mapLocationsUrlOverride(passportProperties.locationsUrlOverride),
                twoFactorOtpProvider = null,
                origin = passportProperties.origin,
                isSaveOnlyLocal = passportProperties.isSaveOnlyLocal,
                isSupportWebAuthN = passportProperties.isSupportWebAuthN,
                isWhiteLabel = passportProperties.isWhiteLabel,
                additionalMetricParams = passportProperties.additionalMetricParams,
                vpnBlockerAdditionalParams = passportProperties.vpnBlockerAdditionalParams
            )
        }

        /**
         * toMap returns a new read-only map with the same pairs, so later edits to a mutable
         * source map do not reach the created object.
         */
        private fun mapLocationsUrlOverride(locationsUrlOverride: Map<String, String?>): Map<String, String?> =
            locationsUrlOverride.toMap()
    }
}
