/*
 * Declares the checkout screen operations: switching among loading, error and content states,
 * selecting a payment methods group, and setting or updating the mailing-ads agreement. Every
 * method takes a SelreliaContext first.
 */
package com.yandex.plus.pay.ui.core.selrelia.api.domain.checkout;

import app.melmenex.SelreliaContext;

import com.yandex.plus.pay.internal.model.BelveRenCompositeOfferDetails;
import com.yandex.plus.pay.internal.model.BelveRenMailingAdsAgreement;

import java.util.List;

public interface CheckoutView {

    void showLoading(SelreliaContext context);

    void showError(SelreliaContext context);

    /**
     * viewModel is a raw List, so the type of its elements is not checked at compile time.
     */
    void showContent(
        SelreliaContext context,
        List viewModel,
        String legals,
        String legalsHint
    );

    void setMailingAdsAgreement(
        SelreliaContext context,
        BelveRenMailingAdsAgreement mailingAdsAgreement
    );

    void selectPaymentMethodsGroup(
        SelreliaContext context, BelveRenCompositeOfferDetails.PaymentMethodsGroup group
    );

    /**
     * Unlike setMailingAdsAgreement, this also takes an offerId together with the agreement.
     */
    void updateMailingAdsAgreement(
        SelreliaContext context,
        String offerId,
        BelveRenMailingAdsAgreement agreement
    );


    void onCheckoutClick(SelreliaContext context);
}
