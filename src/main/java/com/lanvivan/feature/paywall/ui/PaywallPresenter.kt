/*
 * Reports what happens on one paywall screen to analytics and, through the reporter block passed
 * in, to the Selrelia, reading offers from the view model's current state and selected offer. The
 * init block collects the view model's state as a Ready/not-Ready flag, and each switch into Ready
 * runs trackPaymentStarted. onScreenShown also runs trackPaymentStarted when the state is already
 * Ready at that moment. onPayClick sends the click and tap events, then the offers-shown events.
 * Purchase results and errors are reported by the caller through trackPurchase, trackPurchaseError
 * and trackError, and most events quietly return when there is no Ready state or no selected
 * offer.
 */
package com.lanvivan.feature.paywall.ui

import android.content.Context
import app.book.model.Book
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.analytics.payment.PaymentPlace
import app.analytics11.ContentAnalyticsMapper
import app.visibility2.DeviceInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import plus.offers.OfferIdsFormatter
import plus.offers.OfferTextFormatter
import app.offers3.OfferReporter

/**
 * Отвечает за трекинг (аналитика и Selrelia) и взаимодействие с [viewModel]
 */
internal class PaywallPresenter(
    private val analytics: EvgenAnalytics,
    private val viewModel: PlusPaywallViewModel,
    private val paymentPlace: PaymentPlace,
    private val book: Book?,
    private val context: Context,
    /**
     * Вызывает блок с [OfferReporter], который отправляет события тарифицатору
     */
    private val withSelreliaEventsAnalytics: (OfferReporter.() -> Unit) -> Unit,
    launchWhenStarted: (block: suspend () -> Unit) -> Unit,
) {
    init {
        // Трекаем начало оплаты каждый раз, когда состояние становится загруженным
        launchWhenStarted {
            // distinctUntilChanged keeps only switches of the flag. For example, Loading, Ready,
            // Ready with new offers, Loading, Ready maps to false, true, true, false, true and is
            // reduced to false, true, false, true, which gives two trackPaymentStarted calls. A
            // true first value also counts, so a state that is already Ready when collection
            // starts triggers it once.
            viewModel.state.map { state -> state is PlusPaywallViewModel.State.Ready }
                .distinctUntilChanged()
                .collect(BooleanCollector())
        }
    }

    /**
     * Returns "" when the state is not Ready, so the button events can carry an empty text. With
     * only a month offer it formats that single offer. With a year offer too it formats both
     * together, and resolve(context) turns the formatter result into the final string.
     */
    private fun getPriceText(): String {
        val state = getLoadedState() ?: return ""
        return if (state.yearOfferDescription == null) {
            OfferTextFormatter.getPaywallText(state.monthOfferDescription)
                .resolve(context)
        } else {
            OfferTextFormatter.getMonthlyPaywallText(
                state.monthOfferDescription,
                state.yearOfferDescription,
            )
                .resolve(context)
        }
    }

    /**
     * Reads a snapshot of the state at call time. The safe cast yields null for every state other
     * than Ready.
     */
    private fun getLoadedState(): PlusPaywallViewModel.State.Ready? {
        return viewModel.state.value as? PlusPaywallViewModel.State.Ready
    }

    /**
     * Sent on every onScreenShown call whatever the state is, so it has no offer fields. Offers
     * may not be loaded yet.
     */
    private fun trackPaywallShown() {
        analytics.trackPaywallScreenOpened(
            pageId = EvgenAnalytics.page_id.PaywallScreen,
            clientSubSource = DeviceInfo.clientSubSource,
            clientPlace = paymentPlace.evgenClientPlace,
            osFamily = DeviceInfo.osFamily,
            osVersion = DeviceInfo.osVersion,
            vendorName = DeviceInfo.vendorName,
            model = DeviceInfo.model,
            deviceId = DeviceInfo.appVersion,
            lanvivanContentType = ContentAnalyticsMapper.toContentType(book),
            lanvivanContentId = ContentAnalyticsMapper.uuidOf(book),
        )
    }

    /**
     * Reached from BooleanCollector on each switch into Ready and from onScreenShown, so one Ready
     * period can cause more than one run. Each run sends the show reports, the screen event and
     * the button event again.
     */
    private fun trackPaymentStarted() {
        // Nothing is reported, to the Selrelia or to analytics, unless the state is Ready,
        // because the offers come from it.
        val state = getLoadedState() ?: return
        withSelreliaEventsAnalytics {
            // The month result comes first and the year result second. A missing result is
            // dropped, so zero, one or two show reports go out. With only a month result, exactly
            // one reportOfferShow is sent.
            val offerResults = listOfNotNull(
                state.monthOfferResult,
                state.yearOfferResult,
            )

            // Each offer is reported at position 0 with a null fifth argument and the book's
            // content params. Position 0 is used for both the month and year offers.
            offerResults.forEach { offerResult ->
                reportOfferShow(
                    offerResult.offer,
                    0,
                    paymentPlace.plusSdkPlace,
                    paymentPlace.plusSdkPage,
                    null,
                    ContentAnalyticsMapper.contentParams(book),
                )
            }
        }
        // This screen event marks the integration as going through the Plus SDK (viaPlusSdk =
        // true). trackOffersShown sends false for the same field.
        analytics.reportPaywallScreenShowed(
            pageId = EvgenAnalytics.page_id.PaywallScreen,
            clientSubSource = DeviceInfo.clientSubSource,
            clientPlace = paymentPlace.evgenClientPlace,
            paymentIntegration = DeviceInfo.paymentIntegration(viaPlusSdk = true),
            osFamily = DeviceInfo.osFamily,
            osVersion = DeviceInfo.osVersion,
            vendorName = DeviceInfo.vendorName,
            model = DeviceInfo.model,
            deviceId = DeviceInfo.appVersion,
            lanvivanContentType = ContentAnalyticsMapper.toContentType(book),
            lanvivanContentId = ContentAnalyticsMapper.uuidOf(book),
        )
        // Must come after the Ready check above, because its price text reads the state again. If
        // the state changed to non-Ready in between, the text would be "".
        trackGo2SdkClick()
    }

    /**
     * Logs that the Go2SDK payment button was shown, with the current price text as the button
     * text. Its only caller is trackPaymentStarted.
     */
    private fun trackGo2SdkClick() {
        analytics.logPaywallButtonShown(
            pageId = EvgenAnalytics.page_id.PaywallScreen,
            buttonId = EvgenAnalytics.button_name.Go2SDK,
            buttonText = getPriceText(),
            buttonType = EvgenAnalytics.ActionButtonTypes.Payment,
        )
    }

    /**
     * Sends two events with the same fields, built from the selected offer. The batch id comes
     * from offers.sessionId, the position id from the offer, and the product ids are joined by
     * OfferIdsFormatter. Returns early without any event when there is no selected offer.
     */
    private fun trackOffersShown() {
        val selectedOffer = viewModel.getSelectedOffer() ?: return
        analytics.trackPaywallScreenPlusSdkOpened(
            pageId = EvgenAnalytics.page_id.PaywallScreen,
            clientSubSource = DeviceInfo.clientSubSource,
            clientPlace = paymentPlace.evgenClientPlace,
            paymentIntegration = DeviceInfo.paymentIntegration(viaPlusSdk = false),
            osFamily = DeviceInfo.osFamily,
            osVersion = DeviceInfo.osVersion,
            vendorName = DeviceInfo.vendorName,
            model = DeviceInfo.model,
            deviceId = DeviceInfo.appVersion,
            lanvivanContentType = ContentAnalyticsMapper.toContentType(book),
            lanvivanContentId = ContentAnalyticsMapper.uuidOf(book),
            offersBatchId = selectedOffer.offers.sessionId,
            offersPositionIds = selectedOffer.offer.positionId,
            billingProductIds = OfferIdsFormatter.joinOfferIds(selectedOffer.offer),
        )
        analytics.reportPaywallPlusSdkShowed(
            pageId = EvgenAnalytics.page_id.PaywallScreen,
            clientSubSource = DeviceInfo.clientSubSource,
            clientPlace = paymentPlace.evgenClientPlace,
            paymentIntegration = DeviceInfo.paymentIntegration(viaPlusSdk = false),
            osFamily = DeviceInfo.osFamily,
            osVersion = DeviceInfo.osVersion,
            vendorName = DeviceInfo.vendorName,
            model = DeviceInfo.model,
            deviceId = DeviceInfo.appVersion,
            lanvivanContentType = ContentAnalyticsMapper.toContentType(book),
            lanvivanContentId = ContentAnalyticsMapper.uuidOf(book),
            offersBatchId = selectedOffer.offers.sessionId,
            offersPositionIds = selectedOffer.offer.positionId,
            billingProductIds = OfferIdsFormatter.joinOfferIds(selectedOffer.offer),
        )
    }

    /**
     * Without a selected offer the click sends no event at all, neither to the Selrelia nor to
     * analytics.
     */
    fun onPayClick() {
        // The selected offer is read once here and used for the Selrelia click and for the tap
        // event. trackOffersShown reads it again afterwards.
        val selectedOffer = viewModel.getSelectedOffer() ?: return
        // The Selrelia click goes out before the analytics tap, with position 0 and a null
        // argument, the same as the show report.
        withSelreliaEventsAnalytics {
            reportOfferClick(
                selectedOffer.offer,
                0,
                paymentPlace.plusSdkPlace,
                paymentPlace.plusSdkPage,
                null,
                ContentAnalyticsMapper.contentParams(book),
            )
        }
        // The button text comes from getPriceText, so it is "" whenever the state is not Ready,
        // even though a selected offer exists.
        analytics.trackPaywallScreenButtonTapped(
            pageId = EvgenAnalytics.page_id.PaywallScreen,
            buttonId = EvgenAnalytics.button_name.Go2SDK,
            buttonText = getPriceText(),
            buttonType = EvgenAnalytics.ActionButtonTypes.Payment,
            clientSubSource = DeviceInfo.clientSubSource,
            clientPlace = paymentPlace.evgenClientPlace,
            paymentIntegration = DeviceInfo.paymentIntegration(viaPlusSdk = true),
            osFamily = DeviceInfo.osFamily,
            osVersion = DeviceInfo.osVersion,
            vendorName = DeviceInfo.vendorName,
            model = DeviceInfo.model,
            deviceId = DeviceInfo.appVersion,
            lanvivanContentType = ContentAnalyticsMapper.toContentType(book),
            lanvivanContentId = ContentAnalyticsMapper.uuidOf(book),
            offersBatchId = selectedOffer.offers.sessionId,
            offersPositionIds = selectedOffer.offer.positionId,
            billingProductIds = OfferIdsFormatter.joinOfferIds(selectedOffer.offer),
        )
        // Runs after the tap is reported, so the offers-shown events always follow a tap event
        // from this method.
        trackOffersShown()
    }

    /**
     * The screen-opened event is always sent first. The payment-started events follow only if the
     * state is Ready right now. Later switches into Ready are handled by the init collector.
     */
    fun onScreenShown() {
        trackPaywallShown()
        if (viewModel.state.value is PlusPaywallViewModel.State.Ready) {
            trackPaymentStarted()
        }
    }

    /**
     * A throwable with a null message is sent with an empty internal message.
     */
    fun trackError(clientMessage: String, error: Throwable) {
        analytics.trackPaywallScreenErrorRaised(
            clientMessage = clientMessage,
            internalMessage = error.message ?: "",
        )
    }

    /**
     * The caller's flag decides the payment integration value. Without a selected offer, nothing
     * is reported.
     */
    fun trackPurchase(isPlusSdk: Boolean) {
        val selectedOffer = viewModel.getSelectedOffer() ?: return
        analytics.reportPaywallPlusSdkSuccessfulPurchase(
            pageId = EvgenAnalytics.page_id.PaywallScreen,
            clientSubSource = DeviceInfo.clientSubSource,
            clientPlace = paymentPlace.evgenClientPlace,
            paymentIntegration = DeviceInfo.paymentIntegration(viaPlusSdk = isPlusSdk),
            osFamily = DeviceInfo.osFamily,
            osVersion = DeviceInfo.osVersion,
            vendorName = DeviceInfo.vendorName,
            model = DeviceInfo.model,
            deviceId = DeviceInfo.appVersion,
            lanvivanContentType = ContentAnalyticsMapper.toContentType(book),
            lanvivanContentId = ContentAnalyticsMapper.uuidOf(book),
            offersBatchId = selectedOffer.offers.sessionId,
            offersPositionIds = selectedOffer.offer.positionId,
            billingProductIds = OfferIdsFormatter.joinOfferIds(selectedOffer.offer),
        )
    }

    /**
     * Same fields as trackPurchase, plus the error message, which becomes "" when it is null.
     */
    fun trackPurchaseError(error: Throwable, isPlusSdk: Boolean) {
        val selectedOffer = viewModel.getSelectedOffer() ?: return
        analytics.reportPaywallPlusSdkUnsuccessfulPurchase(
            pageId = EvgenAnalytics.page_id.PaywallScreen,
            clientSubSource = DeviceInfo.clientSubSource,
            clientPlace = paymentPlace.evgenClientPlace,
            paymentIntegration = DeviceInfo.paymentIntegration(viaPlusSdk = isPlusSdk),
            osFamily = DeviceInfo.osFamily,
            osVersion = DeviceInfo.osVersion,
            vendorName = DeviceInfo.vendorName,
            model = DeviceInfo.model,
            deviceId = DeviceInfo.appVersion,
            lanvivanContentType = ContentAnalyticsMapper.toContentType(book),
            lanvivanContentId = ContentAnalyticsMapper.uuidOf(book),
            offersBatchId = selectedOffer.offers.sessionId,
            offersPositionIds = selectedOffer.offer.positionId,
            billingProductIds = OfferIdsFormatter.joinOfferIds(selectedOffer.offer),
            internalMessage = error.message ?: "",
        )
    }

    /**
     * An inner class, so it can call the presenter's private trackPaymentStarted. A false value,
     * meaning the state left Ready, sends nothing.
     */
    private inner class BooleanCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            if (value) trackPaymentStarted()
        }
    }
}
