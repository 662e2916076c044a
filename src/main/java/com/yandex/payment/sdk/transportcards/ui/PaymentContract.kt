/*
 * Same shape as the bind-card contract, but launches PaymentActivity. buildPaymentIntent needs six
 * parcelables from the bundle: environment, payer, additional settings, payment token, selected
 * method and merchant. Only payer, merchant and settings go into createRegularPayment. The token
 * and method are put back on the resulting intent under the same keys they were read from, next to
 * the transport-cards flag. The activity's answer comes back raw as a PaymentActivityResult.
 */
package com.yandex.payment.sdk.transportcards.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import activityresult.ActivityResultContract
import app.payment.bind.PaymentSdkBuilder
import app.payment.bind.RegularPayment
import com.yandex.payment.sdk.core.data.Merchant
import com.yandex.payment.sdk.core.data.Payer
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment
import com.yandex.payment.sdk.core.data.PaymentToken
import com.yandex.payment.sdk.model.data.AdditionalSettings
import com.yandex.payment.sdk.ui.DefaultTheme
import com.yandex.payment.sdk.ui.payment.PaymentActivity

class PaymentContract : ActivityResultContract<Bundle?, PaymentActivityResult>() {
    override fun createIntent(context: Context, input: Bundle?): Intent {
        return buildPaymentIntent(context, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): PaymentActivityResult {
        return PaymentActivityResult(resultCode, intent)
    }

    private fun buildPaymentIntent(context: Context, extras: Bundle?): Intent {
        val environment = extras?.getParcelable<PaymentSdkEnvironment>("com.yandex.payment.sdk.ui.network.extra.ENVIRONMENT")
        val payer = extras?.getParcelable<Payer>("com.yandex.payment.sdk.ui.network.extra.PAYER_DATA")
        val additionalSettings = extras?.getParcelable<AdditionalSettings>("com.yandex.payment.sdk.ui.extra.ADDITIONAL_SETTINGS")
        val token = extras?.getParcelable<PaymentToken>("com.yandex.payment.sdk.ui.network.extra.PAYMENT_TOKEN")
        val method = extras?.getParcelable<PaymentMethod>("com.yandex.payment.sdk.ui.network.extra.SELECTED_METHOD")
        val merchant = extras?.getParcelable<Merchant>("com.yandex.payment.sdk.ui.network.extra.MERCHANT_DATA")

        // If any one of the six is missing, or the bundle is null, the result is an empty Intent;
        // there is no launch with only part of the data.
        if (environment == null || payer == null || additionalSettings == null || token == null ||
            method == null || merchant == null) {
            return Intent()
        }

        // The trailing as-cast throws ClassCastException if createRegularPayment returns any other
        // implementation.
        val initData = PaymentSdkBuilder.Builder()
            .context(context)
            .environment(environment)
            .build()
            .createRegularPayment(
                payer = payer,
                merchant = merchant,
                additionalSettings = additionalSettings,
                defaultTheme = if (isLightTheme(context)) {
                    // Only LIGHT or DARK is passed here; a SYSTEM_DEFAULT setting has already been
                    // reduced to one of them by isLightTheme.
                    DefaultTheme.LIGHT
                } else {
                    DefaultTheme.DARK
                },
            ) as RegularPayment

        return initData.createIntent(PaymentActivity::class.java, false).apply {
            putExtra("com.yandex.payment.sdk.ui.network.extra.PAYMENT_TOKEN", token)
            putExtra("com.yandex.payment.sdk.ui.network.extra.SELECTED_METHOD", method)
            putExtra("EXTRA_IS_TRANSPORT_CARDS_FLOW", true)
        }
    }
}
