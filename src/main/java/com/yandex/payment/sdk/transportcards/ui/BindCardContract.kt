/*
 * Turns a Bundle of payment SDK parcelables into an Intent for BindCardActivity, and passes back
 * whatever the activity returns as a PaymentActivityResult. createIntent delegates to
 * buildBindCardIntent. That method reads the environment, payer, merchant and additional settings,
 * and builds an SDK instance for that environment. It then asks that instance for a regular
 * payment, whose intent it marks as the transport-cards flow. The theme passed along comes from
 * isLightTheme, so it follows ThemeManager's current setting.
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
import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment
import com.yandex.payment.sdk.model.data.AdditionalSettings
import com.yandex.payment.sdk.ui.DefaultTheme
import com.yandex.payment.sdk.ui.bind.BindCardActivity

class BindCardContract : ActivityResultContract<Bundle?, PaymentActivityResult>() {
    override fun createIntent(context: Context, input: Bundle?): Intent {
        return buildBindCardIntent(context, input)
    }

    /**
     * Passes the code and intent through unchanged; callers decide what they mean.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): PaymentActivityResult {
        return PaymentActivityResult(resultCode, intent)
    }

    private fun buildBindCardIntent(context: Context, extras: Bundle?): Intent {
        val environment = extras?.getParcelable<PaymentSdkEnvironment>("com.yandex.payment.sdk.ui.network.extra.ENVIRONMENT")
        val payer = extras?.getParcelable<Payer?>("com.yandex.payment.sdk.ui.network.extra.PAYER_DATA")
        val merchant = extras?.getParcelable<Merchant?>("com.yandex.payment.sdk.ui.network.extra.MERCHANT_DATA")
        val additionalSettings = extras?.getParcelable<AdditionalSettings?>("com.yandex.payment.sdk.ui.extra.ADDITIONAL_SETTINGS")

        // A null bundle makes all four values null too, so it lands here and the caller gets an
        // empty Intent rather than an exception.
        if (environment == null || payer == null || merchant == null || additionalSettings == null) {
            return Intent()
        }

        val initData = PaymentSdkBuilder.Builder()
            .context(context)
            .environment(environment)
            .build()
            .createRegularPayment(
                payer = payer,
                merchant = merchant,
                additionalSettings = additionalSettings,
                defaultTheme = if (isLightTheme(context)) {
                    DefaultTheme.LIGHT
                } else {
                    DefaultTheme.DARK
                },
            ) as RegularPayment

        return initData.createIntent(BindCardActivity::class.java, false).apply {
            putExtra("EXTRA_IS_TRANSPORT_CARDS_FLOW", true)
        }
    }
}
