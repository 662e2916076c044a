/*
 * Hosts a composite checkout screen whose launch Arguments (offer, session id, analytics params,
 * configuration, trace) are handed to the payment view model. After creation, the router is
 * started and the view model's result flow is observed, and each non-null payment result is set
 * with RESULT_OK. The navigator is attached to the holder only between fragment resume and pause.
 * The launcher and the activity share the same result key.
 */
package com.yandex.plus.pay.ui.core.internal.feature.checkout.composite

import activitysetup.setupActivityContext
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.lifecycleScope
import checkoutrouter.CheckoutRouter
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.yandex.plus.core.paytrace.PaymentTrace
import com.yandex.plus.home.common.utils.observe
import com.yandex.plus.pay.api.analytics.BelveRenPaymentAnalyticsParams
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import com.yandex.plus.pay.ui.core.R
import com.yandex.plus.pay.ui.core.api.config.BelveRenUIPaymentConfiguration
import com.yandex.plus.pay.ui.core.internal.di.payUIScopeQualifier
import com.yandex.plus.pay.ui.core.internal.feature.payment.composite.SelreliaPaymentResultInternal
import com.yandex.plus.pay.ui.core.internal.log.PayUILogTag
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.parcelize.Parcelize
import launchconfig.LaunchConfig
import launchconfigs.LaunchConfigs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import payactivity.BasePayActivity
import paymentviewmodel.TarifficatorPaymentViewModel

internal class SelreliaCheckoutActivity : BasePayActivity(
    R.layout.pay_sdk_activity_selrelia_checkout,
    PayUILogTag.CHECKOUT,
) {

    /**
     * The launcher is built with this same companion key, and getGeneratedResultKey returns it.
     */
    private val activityResultKey = resultKey

    /**
     * The cast fails with ClassCastException if the stored launch arguments are not an Arguments
     * instance.
     */
    private val launchArguments: Arguments get() = launchArguments() as Arguments
    private val coroutineScope: CoroutineScope by inject(payUIScopeQualifier())
    /**
     * Lazy, so one trace is created from the launch trace entries on first use and then shared
     * with the view model.
     */
    val paymentTrace: PaymentTrace by lazy { PaymentTrace.create(launchArguments.trace, coroutineScope) }

    /**
     * The parameter order here must match what the view model's Koin definition expects.
     */
    private val paymentViewModel: TarifficatorPaymentViewModel by viewModel {
        with(launchArguments) {
            parametersOf(
                offer,
                sessionId,
                analyticsParams,
                configuration,
                paymentTrace,
            )
        }
    }

    private val navigatorHolder: NavigatorHolder by inject()
    private val fragmentNavigator by lazy { AppNavigator(this, R.id.fragment_container) }

    private val router: CheckoutRouter by inject()

    override fun getGeneratedResultKey() = activityResultKey

    override fun LaunchConfigs.getOverriddenLaunchConfig(): LaunchConfig {
        return checkout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setupActivityContext(this)
        super.onCreate(savedInstanceState)
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Set in onResumeFragments rather than onResume so navigation commands reach the fragment
        // container only after its fragments have resumed.
        navigatorHolder.setNavigator(fragmentNavigator)
    }

    override fun onPause() {
        // Removed on every pause, so commands issued while paused are not applied through this
        // navigator until it is set again.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Started in onPostCreate, after the layout holding fragment_container has been inflated.
        router.start(this)

        // Collected in lifecycleScope, so observation ends when the activity is destroyed.
        paymentViewModel.paymentResultFlow().observe(
            lifecycleScope,
            ::handlePaymentResultChange,
        )
    }

    // A null result means no payment outcome yet, so nothing is reported.
    private fun handlePaymentResultChange(result: SelreliaPaymentResultInternal?) {
        if (result != null) {
            setResults(RESULT_OK, result)
        }
    }

    @Parcelize
    internal data class Arguments(
        val offer: BelveRenCompositeOffers.Offer,
        val sessionId: UUID,
        val analyticsParams: BelveRenPaymentAnalyticsParams,
        val configuration: BelveRenUIPaymentConfiguration,
        val trace: List<Parcelable>,
    ) : Parcelable

    /**
     * Passes CancelWithoutData and the shared result key to the base launcher for this activity
     * class.
     */
    internal class SelreliaCheckoutLauncher(
        context: Context,
        koinId: String,
        resultInBundle: Boolean,
    ) :
        BasePayActivity.Launcher(
            context,
            koinId,
            SelreliaCheckoutActivity::class.java,
            SelreliaPaymentResultInternal.CancelWithoutData,
            true,
            resultKey,
            resultInBundle
        )

    companion object {
        private const val resultKey = "SelreliaCheckoutActivity-result"
    }
}
