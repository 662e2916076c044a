/*
 * Provides the Google Pay pieces of the graph. A ReadyToPayChecker is built from the context and
 * environment config, and a PayBinding is backed by the payment client. GooglePayPaymentMethod
 * combines a GooglePayWrapper, the PayBinding and the checker. The same checker type is also taken
 * by PaymentServicesModule's payment-methods decorator.
 */
package com.yandex.payment.sdk.core.di.modules

import android.content.Context
import app.payment.sdk.PaymentFlow
import app.payments.googlepay.GooglePayLauncher
import app.payments.googlepay.GooglePayPaymentMethod
import app.payments.googlepay.GooglePayWrapper
import com.yandex.payment.sdk.core.data.Merchant
import com.yandex.payment.sdk.core.data.Payer
import com.yandex.payment.sdk.core.utils.EnvironmentConfig
import com.yandex.payment.sdk.core.utils.toXplatMerchant
import com.yandex.payment.sdk.core.utils.toXplatPayer
import com.yandex.xplat.payment.sdk.EventReporter
import com.yandex.xplat.payment.sdk.PayBinding
import com.yandex.xplat.payment.sdk.PayBindingImpl
import com.yandex.xplat.payment.sdk.PaymentApiClient
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class GooglePayModule {

    @Provides
    fun createGooglePayAvailabilityChecker(
        context: Context,
        libraryBuildConfig: EnvironmentConfig,
    ): GooglePayLauncher.ReadyToPayChecker =
        GooglePayLauncher.ReadyToPayChecker(
            context,
            libraryBuildConfig,
        )

    /**
     * Callers receive the concrete GooglePayPaymentMethod only as a
     * PaymentFlow.OrderDetailsCallback, so they see just that interface.
     */
    @Provides
    fun createGooglePayPaymentMethod(
        googlePayWrapper: GooglePayWrapper,
        payBinding: PayBinding,
        availabilityChecker: GooglePayLauncher.ReadyToPayChecker,
    ): PaymentFlow.OrderDetailsCallback {
        return GooglePayPaymentMethod(googlePayWrapper, payBinding, availabilityChecker)
    }

    /**
     * Payer and Merchant are converted with the same toXplat helpers the card binder uses. The
     * region id comes from the named "regionId" binding, which BindingModule also reads.
     */
    @Provides
    fun createPayBinding(
        payer: Payer,
        merchant: Merchant,
        diehardBackendApi: PaymentApiClient,
        @Named("regionId") regionId: Int,
        eventReporter: EventReporter,
    ): PayBinding {
        return PayBindingImpl(
            payer.toXplatPayer(),
            merchant.toXplatMerchant(),
            diehardBackendApi,
            regionId,
            eventReporter
        )
    }
}
