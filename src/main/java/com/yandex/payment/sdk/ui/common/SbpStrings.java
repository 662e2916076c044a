/*
 * Feeds the SBP flow's StringResources contract with this SDK's R.string ids, so every SBP text
 * key resolves to a payment SDK string. Each getter returns a fixed int constant and does no
 * lookup; the caller turns the id into text.
 */
package com.yandex.payment.sdk.ui.common;

import com.yandex.payment.sdk.R;

import sbp.StringResources;

/**
 * Maps each SBP text key to a string resource. Most are SBP-specific; getClose reuses the shared
 * close string and getWaitingInfo uses a evsanix string.
 */
public final class SbpStrings implements StringResources {

    @Override
    public int getPaidSuccess() {
        return R.string.paymentsdk_sbp_paid_success;
    }

    @Override
    public int getPaymentWaitingTitle() {
        return R.string.paymentsdk_sbp_payment_waiting_title;
    }

    @Override
    public int getTryAgainButton() {
        return R.string.paymentsdk_sbp_try_again_button;
    }

    /**
     * The same id is returned by LicenseStrings.getClose, so both flows share one close label and
     * a change to it affects both.
     */
    @Override
    public int getClose() {
        return R.string.paymentsdk_close;
    }

    @Override
    public int getOpenPayment() {
        return R.string.paymentsdk_sbp_open_payment;
    }

    /**
     * The bank-not-open title and description are separate ids, so a screen can show them as a
     * heading and a body.
     */
    @Override
    public int getBankNotOpenDescription() {
        return R.string.paymentsdk_sbp_payment_bank_not_open_description;
    }

    @Override
    public int getOpenBankTitle() {
        return R.string.paymentsdk_sbp_open_bank_title;
    }

    @Override
    public int getSomethingWentWrong() {
        return R.string.paymentsdk_sbp_something_went_wrong;
    }

    @Override
    public int getSomethingWentWrongDescription() {
        return R.string.paymentsdk_sbp_something_went_wrong_description;
    }

    @Override
    public int getWaitingInfo() {
        return R.string.paymentsdk_evsanix_sbp_waiting_info;
    }

    @Override
    public int getBankNotOpenTitle() {
        return R.string.paymentsdk_sbp_payment_bank_not_open_title;
    }

    /**
     * The binding and payment waiting screens get distinct title ids, unlike getClose.
     */
    @Override
    public int getBindingWaitingTitle() {
        return R.string.paymentsdk_sbp_binding_waiting_title;
    }

    @Override
    public int getAnotherBank() {
        return R.string.paymentsdk_sbp_another_bank;
    }
}
