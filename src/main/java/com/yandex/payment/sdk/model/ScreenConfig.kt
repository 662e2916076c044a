/*
 * Holds Android string resource ids and optional texts for the payment screens. The constructor is
 * private, so instances come from Builder, which copies its fields into build by name.
 */
package com.yandex.payment.sdk.model

import com.yandex.payment.sdk.R

class ScreenConfig private constructor(
    val paymentMethodTitleRes: Int,
    val paymentMethodSubtitleRes: Int,
    val successTitleRes: Int,
    val successSubtitleRes: Int,
    val loadingTitleRes: Int,
    val errorTitleRes: Int,
    val bindSuccessTitleRes: Int,
    val loadingSubtitleRes: Int,
    val errorSubtitleRes: Int,
    val bindSbpTokenRes: Int,
    val unbindSuccessTitleRes: Int,
    val bindSuccessSubtitleRes: Int,
    val unbindSuccessSubtitleRes: Int,
    val unbindErrorRes: Int,
    val unbindErrorSubtitleRes: Int,
    val creditRejectedRes: Int,
    val payTitle: String?,
    val payTitleText: String?,
    val payButtonText: String?,
    val successButtonText: String?,
    val iconRes: Int) {

    class Builder {
        private var paymentMethodTitleRes: Int = R.string.paymentsdk_payment_method_title
        /**
         * Kotlin runs property initializers top to bottom, so a default may only reference a field
         * declared above it. Here the subtitle starts as the same id as the title.
         */
        private var paymentMethodSubtitleRes: Int = paymentMethodTitleRes
        private var successTitleRes: Int = R.string.paymentsdk_success_title
        private var successSubtitleRes: Int = successTitleRes
        private var loadingTitleRes: Int = R.string.paymentsdk_loading_title
        private var errorTitleRes: Int = R.string.paymentsdk_error_title
        private var bindSuccessTitleRes: Int = R.string.paymentsdk_bind_success_title
        private var loadingSubtitleRes: Int = loadingTitleRes
        /**
         * Like the other subtitle defaults, this reuses its title id.
         */
        private var errorSubtitleRes: Int = errorTitleRes
        private var bindSbpTokenRes: Int = R.string.paymentsdk_bind_sbp_token
        private var unbindSuccessTitleRes: Int = R.string.paymentsdk_unbind_success_title
        /**
         * The chain resolves to loadingTitleRes. For example, with no changes the bind success
         * subtitle shows the loading title string.
         */
        private var bindSuccessSubtitleRes: Int = loadingSubtitleRes
        /**
         * Starts equal to the unbind success title id.
         */
        private var unbindSuccessSubtitleRes: Int = unbindSuccessTitleRes
        /**
         * unbindErrorRes starts as the error title id and, through the chain,
         * unbindErrorSubtitleRes also starts as the error title id.
         */
        private var unbindErrorRes: Int = errorTitleRes
        private var unbindErrorSubtitleRes: Int = errorSubtitleRes
        private var creditRejectedRes: Int = R.string.paymentsdk_error_credit_rejected
        /**
         * The four texts default to null, and the property types allow null.
         */
        private var payTitle: String? = null
        private var payTitleText: String? = null
        private var payButtonText: String? = null
        private var successButtonText: String? = null
        private var iconRes: Int = R.string.paymentsdk_pay_title

        /**
         * Named arguments keep each value bound to its field if the constructor's parameter order
         * changes.
         */
        fun build(): ScreenConfig {
            return ScreenConfig(
                paymentMethodTitleRes = paymentMethodTitleRes,
                paymentMethodSubtitleRes = paymentMethodSubtitleRes,
                successTitleRes = successTitleRes,
                successSubtitleRes = successSubtitleRes,
                loadingTitleRes = loadingTitleRes,
                errorTitleRes = errorTitleRes,
                bindSuccessTitleRes = bindSuccessTitleRes,
                loadingSubtitleRes = loadingSubtitleRes,
                errorSubtitleRes = errorSubtitleRes,
                bindSbpTokenRes = bindSbpTokenRes,
                unbindSuccessTitleRes = unbindSuccessTitleRes,
                bindSuccessSubtitleRes = bindSuccessSubtitleRes,
                unbindSuccessSubtitleRes = unbindSuccessSubtitleRes,
                unbindErrorRes = unbindErrorRes,
                unbindErrorSubtitleRes = unbindErrorSubtitleRes,
                creditRejectedRes = creditRejectedRes,
                payTitle = payTitle,
                payTitleText = payTitleText,
                payButtonText = payButtonText,
                successButtonText = successButtonText,
                iconRes = iconRes
            )
        }
    }
}
