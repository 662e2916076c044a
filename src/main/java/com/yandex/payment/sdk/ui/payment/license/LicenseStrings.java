/*
 * Maps the license agreement text keys to this SDK's string ids.
 */
package com.yandex.payment.sdk.ui.payment.license;

import agreement.LicenseStringResources;

import com.yandex.payment.sdk.R;

public final class LicenseStrings implements LicenseStringResources {

    @Override
    public int getAgreementFirstPoint() {
        return R.string.paymentsdk_sbp_agreement_first_point;
    }

    /**
     * The id is shared with SbpStrings.getClose.
     */
    @Override
    public int getClose() {
        return R.string.paymentsdk_close;
    }

    @Override
    public int getAgreementSecondPoint() {
        return R.string.paymentsdk_sbp_agreement_second_point;
    }

    @Override
    public int getAgreementTitle() {
        return R.string.paymentsdk_sbp_agreement_title;
    }
}
