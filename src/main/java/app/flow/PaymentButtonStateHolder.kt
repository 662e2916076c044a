/*
 * A holder that keeps one state flow for the payment button section and exposes it read-only
 * through getFlow. The value is null until the first refresh. Each refresh first publishes a
 * loading state, then runs the payment request, and finally publishes the state chosen from the
 * results.
 */
package app.flow

import app.subscription.PaymentDependencies
import com.yandex.plus.acquisition.adapter.api.PlusAcquisitionSdkPaymentAnalyticsParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import paybutton.VelreTiaButtonSectionStateRefresher
import paybutton2.ButtonSectionState
import payments.analytics.AnalyticsParamsFactory

class PaymentButtonStateHolder(
    private val plusAcqPay: PaymentDependencies,
    private val buttonSectionStateFactory: ButtonSectionState.OfferChooser,
    private val analyticsParamsFactory: AnalyticsParamsFactory,
) : VelreTiaButtonSectionStateRefresher,
    FlowHolder {

    private val mutableState = MutableStateFlow<ButtonSectionState?>(value = null)
    /**
     * Collectors get a read-only view, so only refreshButtonSection can change the value.
     */
    private val state = mutableState.asStateFlow()

    override fun getFlow(): Flow<ButtonSectionState?> {
        return state
    }

    override suspend fun refreshButtonSection(
        clientToken: String,
        place: String,
        offerTags: Map<String, String>,
        productPageName: String,
        isDarkTheme: Boolean,
        analyticsParams: PlusAcquisitionSdkPaymentAnalyticsParams,
    ) {
        // Published before the suspending call, so collectors see loading while the request runs.
        mutableState.value = ButtonSectionState.LoadingState(clientToken, place)

        val paymentAnalyticsParams = analyticsParamsFactory.create(analyticsParams)

        // The client token serves as the base payment URL, and the single place is wrapped in a
        // one-element set.
        val buttonSectionStates = plusAcqPay.paymentApi.processPayment(
            basePaymentUrl = clientToken,
            placeIds = setOf(place),
            customProductOfferIds = offerTags,
            productNameQueryParam = productPageName,
            isDarkThemeEnabled = isDarkTheme,
            paymentAnalyticsParams = paymentAnalyticsParams
        )

        // If processPayment throws, the exception propagates and the flow stays in LoadingState.
        mutableState.value = buttonSectionStateFactory.chooseOffers(
            basePaymentUrl = clientToken,
            productPage = place,
            analyticsParams = paymentAnalyticsParams,
            buttonSectionStates = buttonSectionStates
        )
    }
}
