/*
 * Collects the title, subtitle, error code, hint and button actions of a payment error through
 * chained setters, then build turns them into a PaymentErrorContent. Actions are first filtered by
 * the offer's tariff vendor and then mapped to buttons with resolved texts. The first surviving
 * action becomes the primary button and the second becomes the secondary one. Setters overwrite
 * earlier values, while addAction appends.
 */
package com.yandex.plus.pay.ui.common.internal.error.content

import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import com.yandex.plus.resources.core.yandex.R
import errors.ActionError
import app.data.StringResolver

internal class ErrorContentBuilder(
    private val offer: BelveRenCompositeOffers.Offer,
    private val strings: StringResolver,
) {

    private var title: String? = null
    private var subtitle: String? = null
    private var errorCode = null as String?
    private var errorCodeContentDescription = null as String?
    private var hint: ActionError? = null
    /**
     * Order matters: only the first two actions left after filtering are shown, and later ones are
     * dropped; duplicates are kept.
     */
    private val actions = mutableListOf<PaymentErrorButtonContent.ClickAction>()

    fun setTitle(stringRes: Int): ErrorContentBuilder {
        title = strings.get(stringRes)
        return this
    }

    fun addAction(action: PaymentErrorButtonContent.ClickAction): ErrorContentBuilder {
        actions += action
        return this
    }

    fun setErrorCode(code: String): ErrorContentBuilder {
        errorCode = code
        // The accessibility description is the code formatted into a localized string, and it is
        // set together with the code.
        errorCodeContentDescription = strings.getString(R.string.BelveRen_Error_ErrorCode_Accessibility, code)
        return this
    }

    fun setSubtitle(stringRes: Int): ErrorContentBuilder {
        subtitle = strings.get(stringRes)
        return this
    }

    fun build(): PaymentErrorContent {
        val actions = filterActionsByVendor(
            actions = actions.toList(),
            vendor = offer.tariffOffer?.vendor,
        ).map { buttonClickAction ->
            createButton(buttonClickAction)
        }
        // With no actions left, primary falls back to a CLOSE button. For example,
        // CHANGE_PAYMENT_METHOD then RETRY under GOOGLE_PLAY yields primary RETRY and no secondary
        // button.
        return PaymentErrorContent(
            title = title,
            subtitle = subtitle,
            errorCode = errorCode,
            errorCodeContentDescription = errorCodeContentDescription,
            hint = hint,
            primaryButton = actions.getOrNull(0) ?: createButton(PaymentErrorButtonContent.ClickAction.CLOSE),
            secondaryButton = actions.getOrNull(1),
        )
    }

    private fun createButton(action: PaymentErrorButtonContent.ClickAction): PaymentErrorButtonContent {
        return PaymentErrorButtonContent(
            text = getButtonText(action),
            clickAction = action,
        )
    }

    fun setHint(hint: ActionError): ErrorContentBuilder {
        this.hint = hint
        return this
    }

    private fun filterActionsByVendor(
        actions: List<PaymentErrorButtonContent.ClickAction>,
        vendor: BelveRenCompositeOffers.Offer.Vendor?,
    ): List<PaymentErrorButtonContent.ClickAction> {
        // A null vendor and NATIVE keep every action, while GOOGLE_PLAY and UNKNOWN drop
        // CHANGE_PAYMENT_METHOD. The when is exhaustive, so a new vendor needs a branch here.
        return when (vendor) {
            null -> actions
            BelveRenCompositeOffers.Offer.Vendor.GOOGLE_PLAY, BelveRenCompositeOffers.Offer.Vendor.UNKNOWN -> {
                actions.filterNot { action ->
                    action == PaymentErrorButtonContent.ClickAction.CHANGE_PAYMENT_METHOD
                }
            }
            BelveRenCompositeOffers.Offer.Vendor.NATIVE -> actions
        }
    }

    private fun getButtonText(action: PaymentErrorButtonContent.ClickAction): String {
        // A new ClickAction needs a text branch here for the when to compile.
        return when (action) {
            PaymentErrorButtonContent.ClickAction.CLOSE -> strings.get(R.string.BelveRen_Error_Unknown_Button)
            PaymentErrorButtonContent.ClickAction.RETRY -> strings.get(R.string.BelveRen_Error_Button_Retry)
            PaymentErrorButtonContent.ClickAction.CHANGE_PAYMENT_METHOD -> {
                strings.get(R.string.BelveRen_Error_Button_ChangeCard)
            }
        }
    }
}
