/*
 * Chooses which purchasable item of a subscription product a native pay button shows. It hands
 * that choice to subclass callbacks only once three gates are open: product loaded, account loaded
 * and a selection pending. selectProduct sets the choice, while onProductLoaded and
 * onAccountLoaded open gates, so these calls may come in any order and the last one triggers
 * handleProductState. Items offered while signed out are preferred after sign-in if they are still
 * offered. Stat events fire only when the subclass builds stat data.
 */
package com.yandex.plus.home.pay

import com.yandex.plus.core.authorization.PlusAccount
import com.yandex.plus.home.analytics.payment.PlusPaymentStat
import com.yandex.plus.home.repository.api.model.webconfig.SubscriptionConfiguration
import com.yandex.plus.home.repository.api.model.webconfig.SubscriptionConfiguration.Subscription
import com.yandex.plus.home.subscription.product.SubscriptionInfoBase
import com.yandex.plus.home.webview.bridge.dto.InMessage
import com.yandex.plus.home.webview.bridge.dto.common.PurchaseTypeDto
import java.util.UUID
import kotlinx.coroutines.flow.StateFlow
import analytics.PayAuthorizationStat
import analytics.PayButtonStat
import analytics.PlusPaymentStatData
import authorization.AuthorizationResult

internal abstract class BaseNativePayButtonHelper<T>(
    protected val sendPlusWebMessage: (InMessage) -> Unit,
    protected val accountStateFlow: StateFlow<PlusAccount>,
    protected val payButtonStat: PayButtonStat,
    private val payAuthorizationStat: PayAuthorizationStat,
) {

    /**
     * Set by selectProduct to pair the product with its chosen item, and null when no product is
     * selected; subclasses may also replace it.
     */
    var productSelection: ProductSelection<SubscriptionInfoBase, T>? = null
        protected set

    protected var productId: String? = null

    enum class Reason {
        AUTO,
        FORCE,
        BUTTON
    }

    // Items offered while not authorized; the first one is restored after authorization if still available
    private var pendingProducts: List<T>? = null
    protected var authorizationPending: Boolean = false
    private var hasPendingSelection: Boolean = false
    private var productLoaded: Boolean = false
    private var accountLoaded: Boolean = false

    /**
     * Acts only the first time, until setProductLoaded(false) resets the flag; it then replays the
     * stored selection in case this was the last missing gate.
     */
    fun onProductLoaded() {
        if (productLoaded) return
        productLoaded = true
        handleProductState(
            productSelection?.product,
            productSelection?.item
        )
    }

    /**
     * Guarded the same way, but nothing shown resets accountLoaded, so this replays the stored
     * selection at most once.
     */
    fun onAccountLoaded() {
        if (accountLoaded) return
        accountLoaded = true
        handleProductState(
            productSelection?.product,
            productSelection?.item
        )
    }

    fun selectProduct(product: SubscriptionInfoBase?) {
        // While a selection is pending, a repeat call with an equal product is ignored, so the
        // same product is not reported or handed to the callbacks twice.
        if (hasPendingSelection && productSelection?.product == product) return

        hasPendingSelection = true

        val items = product?.let(::getSelectionItems).orEmpty()
        // When authorized, the first remembered item wins if any current item matches it via
        // matchesItem; otherwise the first current item is taken and reported. For example, items
        // [A, B] are offered signed out, and after sign-in [B2, A2] arrive with A2 matching A: the
        // old A object is selected, not B2.
        val selected = if (accountStateFlow.value.isAuthorized()) {
            val pending = pendingProducts?.firstOrNull()
            pendingProducts = null
            if (pending != null && items.any { it.matchesItem(pending) }) {
                pending
            } else {
                // Only this branch resets authorizationPending; when a remembered item is
                // restored, the flag keeps whatever the subclass set.
                authorizationPending = false
                val firstItem = items.firstOrNull()
                val statData = getPlusPaymentStatData(product?.config, firstItem)
                if (statData != null) {
                    payButtonStat.reportProductSelected(statData)
                }
                firstItem
            }
        } else {
            pendingProducts = items
            items.firstOrNull()
        }

        // A null product clears the selection, but handleProductState still runs so the subclass
        // sees the empty state.
        productSelection = product?.let { ProductSelection(it, selected) }
        handleProductState(product, selected)
    }

    protected fun sendPurchaseProductClick(config: SubscriptionConfiguration) {
        val type = toPurchaseTypeDto(config.subscription.paymentMethod)
        // productId may be null here, and the click is always tagged as a BUTTON click.
        sendPlusWebMessage(InMessage.PurchaseProductClick(productId, type, InMessage.PurchaseProductClick.Type.BUTTON))
    }

    private fun handleProductState(product: SubscriptionInfoBase?, selected: Any?) {
        // If any gate is closed, the call is dropped, and a later gate-opening call replays it
        // from productSelection.
        if (!productLoaded || !accountLoaded || !hasPendingSelection) return
        val config = product?.config
        if (product != null && config != null) {
            onProductWithConfig(product, config, selected)
        } else {
            // Reached both for a null product and for a product without config.
            authorizationPending = false
            onProductWithoutConfig(product, selected)
        }
    }

    protected fun toPurchaseTypeDto(paymentMethod: Subscription.PaymentMethod): PurchaseTypeDto {
        return when (paymentMethod) {
            Subscription.PaymentMethod.IN_APP -> PurchaseTypeDto.INAPP
            Subscription.PaymentMethod.NATIVE -> PurchaseTypeDto.NATIVE
            Subscription.PaymentMethod.UNKNOWN -> PurchaseTypeDto.UNKNOWN
        }
    }

    protected fun toPlusPaymentStatButtonType(sub: Subscription): PlusPaymentStat.ButtonType? {
        // A HOST widget takes precedence over the button type, and any other unmatched combination
        // yields null.
        return when {
            sub.widgetType == Subscription.WidgetType.HOST -> PlusPaymentStat.ButtonType.HOST
            sub.buttonType == Subscription.ButtonType.NATIVE -> PlusPaymentStat.ButtonType.NATIVE
            sub.buttonType == Subscription.ButtonType.WEB -> PlusPaymentStat.ButtonType.WEB
            else -> null
        }
    }

    protected fun toPlusPaymentStatPurchaseType(sub: Subscription): PlusPaymentStat.PurchaseType? {
        // Widget type is checked before payment method, so a WEB_WIDGET with NATIVE payment still
        // reports WEB; UNKNOWN payment on any other widget yields null.
        return when {
            sub.widgetType == Subscription.WidgetType.WEB_WIDGET -> PlusPaymentStat.PurchaseType.WEB
            sub.widgetType == Subscription.WidgetType.HOST -> PlusPaymentStat.PurchaseType.HOST
            sub.paymentMethod == Subscription.PaymentMethod.NATIVE -> PlusPaymentStat.PurchaseType.NATIVE
            sub.paymentMethod == Subscription.PaymentMethod.IN_APP -> PlusPaymentStat.PurchaseType.INAPP
            else -> null
        }
    }

    protected fun onAuthorizationResult(authorizationResult: AuthorizationResult) {
        val statData = getPlusPaymentStatData()
        if (statData != null) {
            // Outcomes other than Success and Failure are not reported.
            when (authorizationResult) {
                AuthorizationResult.Success -> payAuthorizationStat.reportSuccess(statData)
                AuthorizationResult.Failure -> payAuthorizationStat.reportFailure(statData)
                else -> {}
            }
        }
    }

    fun onAuthorizationRequested() {
        val statData = getPlusPaymentStatData()
        if (statData != null) {
            payAuthorizationStat.reportRequested(statData)
        }
    }

    fun reportPayButtonTapped() {
        val statData = getPlusPaymentStatData()
        if (statData != null) {
            payButtonStat.reportTapped(statData)
        }
    }

    fun reportPayButtonShown(purchaseType: PlusPaymentStat.PurchaseType? = null, orderId: String? = null) {
        // Only purchase type and order id are passed, and the other arguments keep their null
        // defaults.
        val statData = getPlusPaymentStatData(
            purchaseType = purchaseType,
            orderId = orderId
        )
        if (statData != null) {
            payButtonStat.reportShown(statData)
        }
    }

    protected abstract fun getSelectionItems(product: SubscriptionInfoBase): List<T>?

    protected abstract fun onProductWithConfig(
        product: SubscriptionInfoBase,
        config: SubscriptionConfiguration,
        selected: Any?,
    )

    protected abstract fun onProductWithoutConfig(
        product: SubscriptionInfoBase?,
        selected: Any?,
    )

    /**
     * Returning null suppresses every stat report in this class.
     */
    protected abstract fun getPlusPaymentStatData(
        subscriptionConfig: SubscriptionConfiguration? = null,
        selectedProduct: T? = null,
        purchaseType: PlusPaymentStat.PurchaseType? = null,
        orderId: String? = null,
    ): PlusPaymentStatData?

    protected abstract fun T.matchesItem(other: T): Boolean

    protected fun generateUuid(): String = UUID.randomUUID().toString()

    // Setters for subclass state management
    protected fun setHasPendingSelection(hasPending: Boolean) {
        // Clearing this makes handleProductState a no-op and lets selectProduct accept the same
        // product again.
        hasPendingSelection = hasPending
    }

    protected fun setProductLoaded(loaded: Boolean) {
        productLoaded = loaded
    }
}
