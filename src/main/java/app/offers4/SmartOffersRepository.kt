/*
 * Loads smart offers from the acquisition API and turns them into a batch. The public load call
 * switches to the IO dispatcher and builds the request context from the caller's inputs, the store
 * id and an optional Google billing config. That config comes from overridden params if they have
 * one, or else from the payment facade's country code. The response is unwrapped, and a missing
 * session id is logged and raised as a parse exception. Each offer DTO is then mapped with the
 * response's shared payment-method data and the session id.
 */
package app.offers4

import com.yandex.plus.home.common.network.NetworkResponse
import com.yandex.plus.log.api.LogPriority
import com.yandex.plus.pay.api.analytics.BelveRenTestId
import com.yandex.plus.pay.api.exception.BelveRenParseException
import com.yandex.plus.pay.api.model.BelveRenGoogleBillingConfig
import com.yandex.plus.pay.api.model.BelveRenOverriddenParams
import com.yandex.plus.pay.api.model.BelveRenSmartOffer
import com.yandex.plus.pay.data.acquisition.BelveRenAcquisitionApi
import com.yandex.plus.pay.data.acquisition.dto.SmartOffersResponseDto
import com.yandex.plus.pay.internal.model.SmartOffersBatch
import errors.PayErrorReason.ParseErrorCause
import geo.GeoLocationProvider
import inapp.InAppPaymentFacade
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import app.log.LogSink
import requests.SmartOffersRequest
import responses.unwrap

internal class SmartOffersRepository(
    private val acquisitionApi: BelveRenAcquisitionApi,
    private val inAppPaymentFacade: InAppPaymentFacade,
    private val geoLocationProvider: GeoLocationProvider,
    private val storeIdProvider: () -> String,
    private val nativePaymentCountryCodesProvider: () -> Set<String>,
    private val ioDispatcher: CoroutineDispatcher,
    private val logger: LogSink,
    private val overriddenParams: BelveRenOverriddenParams?
) : SmartOffersSource {

    /**
     * An overridden config wins outright and skips the country lookup. Otherwise a country code
     * "XX" with native codes {"XX"} yields native payment allowed, and with {} yields not allowed.
     */
    private suspend fun getGoogleBillingConfig(): BelveRenGoogleBillingConfig? {
        val override = overriddenParams?.googleBillingConfig
        if (override != null) return override
        val nativeCodes = nativePaymentCountryCodesProvider()
        // A timed-out lookup counts as a failure; any other cancellation propagates.
        val countryCodeResult = try {
            Result.success(inAppPaymentFacade.loadCountryCode())
        } catch (e: TimeoutCancellationException) {
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // A failed lookup or a null country code gives no config, so both Google fields in the
        // request context are sent as null.
        val googleCode = countryCodeResult.getOrNull()?.countryCode
            ?: return null
        return BelveRenGoogleBillingConfig(
            googleCode,
            nativeCodes.contains(googleCode)
        )
    }

    private suspend fun fetchSmartOffers(
        source: String,
        forceRefresh: Boolean,
        page: String,
        places: Set<String>,
        targetsAndFeatures: Set<BelveRenSmartOffer.TargetAndFeatures>,
        testIds: Set<Long>?,
        flags: Set<String>,
        restrictions: Map<String, String>
    ) : NetworkResponse<SmartOffersResponseDto> {
        val googleConfig = getGoogleBillingConfig()
        // Converts the public target type into the request type; equal mapped entries collapse in
        // the set.
        val mappedTargets = targetsAndFeatures.map {
            SmartOffersRequest.TargetAndFeatures(
                target = it.target, features = it.features)
        }.toSet()
        val context = SmartOffersRequest.Context(
            page = page,
            places = places, targetsAndFeatures = mappedTargets,
            testIds=testIds, businessFlags = flags,
            businessRestrictions = restrictions,
            googleCountryCode = googleConfig?.googleCountryCode,
            isNativePaymentAllowed = googleConfig?.isNativePaymentAllowed,
            storeId = storeIdProvider())
        // The location is requested, but the request is sent without a geo header.
        geoLocationProvider.getLocation()
        val request = SmartOffersRequest(context = context, geoHeader = null)
        val networkResponce = acquisitionApi.getSmartOffers(source, forceRefresh, request)
        return networkResponce
    }

    @Throws(BelveRenParseException::class)
    override suspend fun loadSmartOffers(
        page: String,
        places: Set<String>,
        targetsAndFeatures: Set<BelveRenSmartOffer.TargetAndFeatures>,
        testIds: Set<BelveRenTestId>?,
        flags: Set<String>,
        restrictions: Map<String, String>,
        source: String,
        forceRefresh: Boolean
    ): SmartOffersBatch {
        // The fetch and the country lookup run on ioDispatcher. Test ids are reduced to their raw
        // Long values, and a null set stays null.
        val response = withContext(ioDispatcher) {
            fetchSmartOffers(
                source, forceRefresh, page, places, targetsAndFeatures,
                testIds = testIds?.map { it.value }?.toSet(), flags, restrictions
            )
        }
        val responseDto = response.unwrap().data

        // The session id is required: it is logged at ERROR only when that level is enabled, and
        // its absence always ends the load with a parse exception.
        val sessionId: String = responseDto.sessionId ?: run {
            if (logger.isEnabled(LogPriority.ERROR)) logger.log(
                priority = LogPriority.ERROR,
                tag = "SmartOffersRepositoryImpl",
                message = "Session id for smart offers is null")
            throw BelveRenParseException(
                cause = ParseErrorCause(
                    IllegalStateException("sessionId is required field for smart offers")
                )
            )
        }
        // A null offers list gives an empty batch rather than an error; every offer receives the
        // same payment-method fields and session id from the response.
        val smartOffers = responseDto.offers?.map { smartOfferDto ->
            OfferMapper.toSmartOffer(
                offer = smartOfferDto,
                paymentMethods = responseDto.paymentMethods,
                availablePaymentMethods = responseDto.availablePaymentMethods,
                sessionId = sessionId,
                isPaymentMethodSelected = responseDto.isPaymentMethodSelected,
                paymentMethodsRestrictions = responseDto.paymentMethodsRestrictions
            )
        } ?: emptyList()

        val result = SmartOffersBatch(
            sessionId = sessionId,
            offers = smartOffers
        )
        return result
    }

    private companion object

}
