/*
 * Turns payment-flow events into calls on PayUIEvgenAnalytics, reading every value from the
 * SelreliaContext passed with each event instead of keeping state of its own. A Waiting or
 * SyncWaiting status sends a loader-shown event. onPurchaseSucceeded sends a process-opened event,
 * followed by an in-app-shown event when the vendor is Google Play. The three result effects map
 * to success, failed and in-app-cancelled events. Three of the reporters share the same base
 * fields and return without sending anything when AnalyticsFormatter.paymentOption yields null.
 */
package payment.analytics

import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import com.yandex.plus.pay.ui.api.feature.payment.PlusPaymentFlowErrorReason
import com.yandex.plus.pay.ui.core.tarifficator.api.data.common.PlusTarifficatorPurchase
import app.melmenex.SelreliaContext
import app.payment.flow2.FlowEffect
import app.payment.flow2.OfferVendorMapper
import app.payment.flow3.PaymentStatus
import checkout.offer.AnalyticsFormatter
import offers2.PaymentMethodFinder
import unnamed.PayUIEvgenAnalytics

/**
 * Репортер аналитики покупки
 * Отправляет события в аналитику на основе изменений статуса и эффектов
 */
internal class PurchaseAnalyticsReporter(
    private val analytics: PayUIEvgenAnalytics,
) : PurchaseEventHandler {
    
    /**
     * Only the two waiting states report anything, and the other statuses are listed and ignored.
     * A flow that reaches WebAction or a terminal status without passing through either waiting
     * state therefore emits no loader-shown event.
     */
    override suspend fun onStateChanged(context: SelreliaContext, status: PaymentStatus) {
        when (status) {
            is PaymentStatus.Waiting,
            is PaymentStatus.SyncWaiting,
                -> reportPaymentStarted(context)
            is PaymentStatus.WebAction,
            is PaymentStatus.CompleteWaiting,
            is PaymentStatus.Success,
            is PaymentStatus.Failure,
            is PaymentStatus.Canceled,
                -> Unit
        }
    }
    
    /**
     * Delegates to reportPurchaseSucceeded, which sends onPaymentProcessOpened and, for Google
     * Play vendors, onInAppPaymentShown.
     */
    override suspend fun onPurchaseSucceeded(context: SelreliaContext) {
        reportPurchaseSucceeded(context)
    }
    
    /**
     * Each result effect goes to a different reporter. Success sends process-success with the
     * effect's paymentMethodId, cancelled sends process-failed with the effect's reason, and
     * failure sends in-app-cancelled. Because the in-app-cancelled event is sent only for Google
     * Play vendors, a failure with any other vendor reports nothing.
     */
    override suspend fun onEffect(context: SelreliaContext, effect: FlowEffect) {
        when (effect) {
            is FlowEffect.PaymentResultSuccess -> {
                reportPaymentWithMethod(context, effect.paymentMethodId)
            }
            is FlowEffect.PaymentResultCancelled -> {
                reportPaymentFailed(context, effect.reason)
            }
            is FlowEffect.PaymentResultFailure -> {
                reportGooglePlayPurchase(context)
            }
        }
    }

    /**
     * Тихая ли покупка: берётся текущая покупка, если её оффер совпадает с исходным, иначе исходная
     */
    private fun isSilentPurchase(context: SelreliaContext): Boolean {
        val initialPurchase = context.initialPurchase
        // The d() results are compared with ==. If they differ, for example after the current
        // purchase was replaced by one built on a different d(), takeIf yields null and the
        // initial purchase's i() decides the flag.
        val currentPurchase = context.currentPurchase.takeIf { it.d() == initialPurchase.d() }
        return (currentPurchase ?: initialPurchase).i() == PlusTarifficatorPurchase.Type.SILENT
    }
    
    /**
     * Отчитывается об открытии процесса оплаты
     */
    private fun reportPurchaseSucceeded(context: SelreliaContext) {
        val purchase = context.currentPurchase
        // Computed once so that the page id and offer id in the event come from the same formatted
        // offer.
        val analyticsOffer = AnalyticsFormatter.checkoutOffer(purchase.g(), context.analyticsParams)
        val originInvoiceId = purchase.f()
        // The bank name is looked up only when both f() and e() are non-null. Otherwise
        // targetPaymentMethod is null and vendorName receives formatValue(null).
        val targetPaymentMethod = originInvoiceId?.let { invoiceId ->
            purchase.e()?.let { PaymentMethodFinder.findPaymentMethod(it, invoiceId) }
        }

        // tariffConstructorMode is passed as true in every event this class sends.
        analytics.onPaymentProcessOpened(
            sessionId = AnalyticsFormatter.formatSessionId(context.purchaseSessionId),
            targetTariffId = AnalyticsFormatter.formatValue(purchase.d().tariffOffer?.id),
            targetOptionIds = purchase.d().optionOffers.map { it.id },
            tariffConstructorMode = true,
            checkoutOfferPageId = AnalyticsFormatter.formatValue(analyticsOffer.page),
            checkoutOfferId = AnalyticsFormatter.formatValue(analyticsOffer.id),
            sourceType = AnalyticsFormatter.sourceType(purchase.g()),
            vendorName = AnalyticsFormatter.formatValue(targetPaymentMethod?.bankName),
            silentPurchase = isSilentPurchase(context)
        )

        // The in-app-shown event is sent after the process-opened event, never instead of it, and
        // only when vendorOf(d()) is GOOGLE_PLAY.
        if (OfferVendorMapper.vendorOf(purchase.d()) == BelveRenCompositeOffers.Offer.Vendor.GOOGLE_PLAY) {
            analytics.onInAppPaymentShown(
                sessionId = AnalyticsFormatter.formatSessionId(context.purchaseSessionId),
                targetTariffId = AnalyticsFormatter.formatValue(purchase.d().tariffOffer?.id),
                targetOptionIds = purchase.d().optionOffers.map { it.id },
                tariffConstructorMode = true
            )
        }
    }
    
    /**
     * Отчитывается о начале обработки платежа
     */
    private fun reportPaymentStarted(context: SelreliaContext) {
        val purchase = context.currentPurchase
        // A null paymentOption ends the method before any event is sent, so such purchases get no
        // loader-shown event at all.
        val vendor = AnalyticsFormatter.paymentOption(purchase.d()) ?: return
        val originInvoiceId = purchase.f()

        analytics.onPaymentProcessLoaderShown(
            sessionId = AnalyticsFormatter.formatSessionId(context.purchaseSessionId),
            targetTariffId = AnalyticsFormatter.formatValue(purchase.d().tariffOffer?.id),
            targetOptionIds = purchase.d().optionOffers.map { it.id },
            tariffConstructorMode = true,
            typeVendor = vendor,
            originInvoiceId = AnalyticsFormatter.formatValue(originInvoiceId),
            silentPurchase = isSilentPurchase(context)
        )
    }
    
    /**
     * Отчитывается об успешной оплате с методом оплаты
     */
    private fun reportPaymentWithMethod(context: SelreliaContext, paymentMethodId: String?) {
        val purchase = context.currentPurchase
        // As in reportPaymentStarted, a null paymentOption suppresses the success event entirely.
        val vendor = AnalyticsFormatter.paymentOption(purchase.d()) ?: return
        val analyticsOffer = AnalyticsFormatter.checkoutOffer(purchase.g(), context.analyticsParams)
        val isInAppPayment = OfferVendorMapper.vendorOf(purchase.d()) == BelveRenCompositeOffers.Offer.Vendor.GOOGLE_PLAY
        
        // The lookup key here is the effect's paymentMethodId, whereas reportPurchaseSucceeded
        // looks up by f().
        val targetPaymentMethod = paymentMethodId?.let { id ->
            purchase.e()?.let { PaymentMethodFinder.findPaymentMethod(it, id) }
        }
        
        // methodVendor uses the id when it is non-null, otherwise "in_app" for Google Play,
        // otherwise "no_value". For example, a null id with a GOOGLE_PLAY vendor gives "in_app",
        // and a null id with any other vendor gives "no_value".
        analytics.onPaymentProcessSuccess(
            sessionId = AnalyticsFormatter.formatSessionId(context.purchaseSessionId),
            targetTariffId = AnalyticsFormatter.formatValue(purchase.d().tariffOffer?.id),
            targetOptionIds = purchase.d().optionOffers.map { it.id },
            tariffConstructorMode = true,
            typeVendor = vendor,
            methodVendor = paymentMethodId ?: if (isInAppPayment) "in_app" else "no_value",
            checkoutOfferPageId = AnalyticsFormatter.formatValue(analyticsOffer.page),
            checkoutOfferId = AnalyticsFormatter.formatValue(analyticsOffer.id),
            sourceType = AnalyticsFormatter.sourceType(purchase.g()),
            vendorName = AnalyticsFormatter.formatValue(targetPaymentMethod?.bankName),
            silentPurchase = isSilentPurchase(context)
        )
    }
    
    /**
     * Отчитывается о неудачной оплате
     */
    private fun reportPaymentFailed(context: SelreliaContext, reason: PlusPaymentFlowErrorReason) {
        val purchase = context.currentPurchase
        // The same early return applies: without a paymentOption, no failed event is sent for the
        // cancellation.
        val vendor = AnalyticsFormatter.paymentOption(purchase.d()) ?: return
        val analyticsOffer = AnalyticsFormatter.checkoutOffer(purchase.g(), context.analyticsParams)
        val originInvoiceId = purchase.f()
        
        // cancelReason comes from the cancelled effect's reason. Unlike the success event, no
        // vendorName is sent.
        analytics.onPaymentProcessFailed(
            sessionId = AnalyticsFormatter.formatSessionId(context.purchaseSessionId),
            targetTariffId = AnalyticsFormatter.formatValue(purchase.d().tariffOffer?.id),
            targetOptionIds = purchase.d().optionOffers.map { it.id },
            tariffConstructorMode = true,
            typeVendor = vendor,
            originInvoiceId = AnalyticsFormatter.formatValue(originInvoiceId),
            cancelReason = AnalyticsFormatter.formatReason(reason),
            checkoutOfferPageId = AnalyticsFormatter.formatValue(analyticsOffer.page),
            checkoutOfferId = AnalyticsFormatter.formatValue(analyticsOffer.id),
            sourceType = AnalyticsFormatter.sourceType(purchase.g()),
            silentPurchase = isSilentPurchase(context)
        )
    }
    
    /**
     * Отчитывается об отмене Google Play покупки
     */
    private fun reportGooglePlayPurchase(context: SelreliaContext) {
        val purchase = context.currentPurchase
        // For purchases whose vendor is not Google Play, the effect is dropped without any
        // analytics call.
        val isGooglePlay = OfferVendorMapper.vendorOf(purchase.d()) == BelveRenCompositeOffers.Offer.Vendor.GOOGLE_PLAY
        if (isGooglePlay) {
            analytics.onInAppPaymentCancelled(
                sessionId = AnalyticsFormatter.formatSessionId(context.purchaseSessionId),
                targetTariffId = AnalyticsFormatter.formatValue(purchase.d().tariffOffer?.id),
                targetOptionIds = purchase.d().optionOffers.map { it.id },
                tariffConstructorMode = true
            )
        }
    }

    private companion object
}
