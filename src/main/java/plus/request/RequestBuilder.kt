/*
 * Assembles a GraphQL TargetingInput for a request from values fixed at construction and from
 * providers that are called again on every build. The test-id, flag, store-config and theme
 * lambdas run inside buildRequest, so each request carries their current values. The store config
 * comes from a suspending call, so buildRequest must run in a coroutine.
 */
package plus.request

import app.graphql.input2.TargetingInput
import com.yandex.plus.core.graphql.type.CONSUMER_TYPE
import com.yandex.plus.core.graphql.type.RestrictionMode
import com.yandex.plus.core.graphql.type.THEME
import com.yandex.plus.core.graphql.type.PLATFORM
import com.yandex.plus.core.graphql.utils.toOptional
import metrica.MetricaIdsProvider
import locale.extensions.LocaleProvider
import locale.extensions.extractLanguage

internal class RequestBuilder(
    private val geoLocationInputFactory: GeoLocationInputFactory,
    private val service: String,
    private val sdkVersion: String,
    private val appVersion: String,
    private val localeProvider: LocaleProvider,
    private val idsProvider: MetricaIdsProvider,
    private val getTestIds: () -> Set<String>?,
    private val getFlags: () -> Set<String>?,
    private val getInAppStoreConfig: suspend () -> InAppStoreConfig?,
    private val getTheme: () -> THEME?
) {

    suspend fun buildRequest(
        place: String?,
        consumerType: CONSUMER_TYPE?,
        consumer: String? = null,
        message: String? = null
    ): TargetingInput {
        // Read once and reused for three fields, so country code, payment availability and
        // restriction mode all come from the same config; a null config passes null for all three.
        val inAppStoreConfig = getInAppStoreConfig()

        // The platform is always ANDROID, whatever the caller passes.
        return TargetingInput(
            platform =  PLATFORM.ANDROID.toOptional(),
            consumerType = consumerType.toOptional(),
            consumer = consumer.toOptional(),
            service = service,
            language = extractLanguage(localeProvider),
            location = geoLocationInputFactory.createInput().toOptional(),
            testIds = getTestIds().toOptional(),
            theme = getTheme().toOptional(),
            flags = getFlags()?.toList().toOptional(),
            storeCountryCode = inAppStoreConfig?.storeCountryCode.toOptional(),
            isNativePaymentAvailable = inAppStoreConfig?.isNativePaymentAvailable.toOptional(),
            restrictionMode = inAppStoreConfig?.restrictionMode.toOptional(),
            appMetricaUUID = idsProvider.getUuid().toOptional(),
            appVersion = appVersion.toOptional(),
            sdkVersion = sdkVersion.toOptional(),
            message = message.toOptional(),
            place = place.toOptional()
        )
    }

    /**
     * Besides the two constructor values, it holds restrictionMode, computed once at construction:
     * true gives UNRESTRICTED, false gives RESTRICTED.
     */
    class InAppStoreConfig(
        val storeCountryCode: String,
        val isNativePaymentAvailable: Boolean
    ) {
        val restrictionMode = if (isNativePaymentAvailable) {
            RestrictionMode.UNRESTRICTED
        } else {
            RestrictionMode.RESTRICTED
        }

        /**
         * Only the two constructor values are compared; restrictionMode is left out because it
         * follows from isNativePaymentAvailable.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if ((other is InAppStoreConfig).not()) return false
            other as InAppStoreConfig

            if (storeCountryCode != other.storeCountryCode) return false
            if (isNativePaymentAvailable != other.isNativePaymentAvailable) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines both fields with the usual factor of 31, so configs that are equal here
            // also get equal hash codes.
            var result = storeCountryCode.hashCode()
            result = 31 * result + isNativePaymentAvailable.hashCode()
            return result
        }

        override fun toString(): String {
            return "InAppStoreConfig(storeCountryCode=$storeCountryCode, isNativePaymentAvailable=$isNativePaymentAvailable)"
        }
    }
}
