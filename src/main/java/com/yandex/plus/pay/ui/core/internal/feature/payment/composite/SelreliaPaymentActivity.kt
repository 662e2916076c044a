/*
 * Runs a composite-offer payment screen whose result goes back to the caller. The parceled
 * Arguments supply the offers, session, analytics, configuration and a trace list. The trace list
 * builds a PaymentTracer, and all of these go positionally into the Koin view model. After
 * onPostCreate, the activity collects the view model's state while started and finishes once a
 * Finished state arrives. Success maps to RESULT_OK and every other result to RESULT_CANCELED. The
 * injected navigator holder gets the fragment navigator in onResumeFragments and loses it in
 * onPause. Back presses pop fragments before reaching the view model.
 */
package com.yandex.plus.pay.ui.core.internal.feature.payment.composite

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import com.yandex.plus.core.paytrace.PaymentTracer
import com.yandex.plus.pay.api.analytics.BelveRenPaymentAnalyticsParams
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import com.yandex.plus.pay.internal.model.BelveRenCompositeOfferDetails
import com.yandex.plus.pay.ui.core.R
import com.yandex.plus.pay.ui.core.api.config.BelveRenUIPaymentConfiguration
import com.yandex.plus.pay.ui.core.internal.di.dispatcherQualifier
import com.yandex.plus.pay.ui.core.internal.log.PayUILogTag
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.collect
import navigatorholder.FragmentNavigatorHolder
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import paybase.PayBaseActivity
import paycomponent.PaymentComponent
import paycomponents.PayUIComponents
import paynavigation.FragmentNavigator
import paypresenter.TarifficatorPaymentPresenter
import tarifficatorpayment.SelreliaPaymentMainState
import tarifficatorpayment.SelreliaPaymentViewModel
import java.util.UUID

internal class SelreliaPaymentActivity :
    PayBaseActivity<SelreliaPaymentActivity.Arguments>(
        R.layout.pay_sdk_activity_selrelia_payment,
        PayUILogTag.PAYMENT
    ) {

    /**
     * Same literal that Starter hands to BaseStarter, so a change here needs the same change
     * there.
     */
    override val resultKey: String = "SelreliaPaymentActivity-result"

    private val navigatorHolder: FragmentNavigatorHolder by inject()

    /**
     * Built lazily once and reused on every attach; fragments are placed into
     * R.id.fragment_container.
     */
    private val fragmentNavigator by lazy {
        FragmentNavigator(this, R.id.fragment_container)
    }

    private val presenter: TarifficatorPaymentPresenter by inject()

    private val dispatcher: CoroutineDispatcher by inject(dispatcherQualifier())

    /**
     * Created on first access, which normally happens inside the viewModel factory below, so args
     * must be readable by then.
     */
    val tracer: PaymentTracer by lazy {
        PaymentTracer.create(args.trace, dispatcher)
    }

    /**
     * parametersOf is positional, so this order is part of the contract with whatever Koin
     * definition builds the view model.
     */
    private val viewModel: SelreliaPaymentViewModel by viewModel {
        args.run {
            parametersOf(
                offer,
                originalOffer,
                originalOfferDetails,
                sessionId,
                analyticsParams,
                configuration,
                tracer
            )
        }
    }

    override fun PayUIComponents.selectComponent(): PaymentComponent {
        return paymentComponent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this activity as lifecycle owner, so the androidx callback is removed
        // automatically when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this) {
            // With no fragment back stack left, the view model decides what back means; otherwise
            // only the top fragment is popped.
            if (supportFragmentManager.backStackEntryCount == 0) {
                viewModel.onBackPressed()
            } else {
                supportFragmentManager.popBackStack()
            }
        }
    }

    override fun onPause() {
        navigatorHolder.detach()
        super.onPause()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Attached after onCreate has fully run, so the presenter sees a created activity.
        presenter.attachView(this)
        // launchWhenStarted suspends collection below STARTED, so a Finished state emitted while
        // stopped is handled only after the activity is started again.
        lifecycleScope.launchWhenStarted {
            viewModel.state.collect { setState(it) }
        }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        navigatorHolder.attach(fragmentNavigator)
    }

    private fun finishWithResult(paymentResult: SelreliaPaymentResultInternal) {
        // The when is an expression with no else branch, so adding a result subtype will not
        // compile until it is mapped here.
        val resultCode = when (paymentResult) {
            is SelreliaPaymentResultInternal.Success -> Activity.RESULT_OK
            is SelreliaPaymentResultInternal.Error,
            is SelreliaPaymentResultInternal.Cancel,
            is SelreliaPaymentResultInternal.CancelWithoutData -> Activity.RESULT_CANCELED
        }
        setPaymentResult(resultCode, paymentResult)
        finish()
    }

    private fun setState(state: SelreliaPaymentMainState) {
        when (state) {
            is SelreliaPaymentMainState.Loading -> Unit
            is SelreliaPaymentMainState.Finished -> finishWithResult(state.result)
        }
    }

    /**
     * Passes SelreliaPaymentResultInternal.CancelWithoutData and the same result key string used
     * by resultKey to the base starter.
     */
    class Starter(context: Context, koinId: String, isSingleTop: Boolean, isFullscreen: Boolean) :
        PayBaseActivity.BaseStarter(
            context,
            koinId,
            SelreliaPaymentActivity::class.java,
            SelreliaPaymentResultInternal.CancelWithoutData,
            isSingleTop,
            "SelreliaPaymentActivity-result",
            isFullscreen
        )

    internal data class Arguments(
        val offer: BelveRenCompositeOffers.Offer,
        val originalOffer: BelveRenCompositeOffers.Offer,
        val originalOfferDetails: BelveRenCompositeOfferDetails,
        val sessionId: UUID,
        val analyticsParams: BelveRenPaymentAnalyticsParams,
        val configuration: BelveRenUIPaymentConfiguration,
        val trace: List<Parcelable>,
    ) : Parcelable {

        override fun describeContents() = 0

        /**
         * Write order must mirror createFromParcel exactly, field by field; any reorder corrupts
         * every later read.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(offer, flags)
            parcel.writeParcelable(originalOffer, flags)
            parcel.writeParcelable(originalOfferDetails, flags)
            parcel.writeSerializable(sessionId)
            parcel.writeParcelable(analyticsParams, flags)
            // The configuration is written without a null marker or class name, so it must be read
            // back through BelveRenUIPaymentConfiguration.CREATOR directly.
            configuration.writeToParcel(parcel, flags)
            // A size prefix lets the reader rebuild the list; an empty trace writes 0 and no
            // items.
            parcel.writeInt(trace.size)
            trace.forEach { parcel.writeParcelable(it, flags) }
        }

        companion object CREATOR : Parcelable.Creator<Arguments> {
            /**
             * Each readParcelable result is forced with !!, so a missing or null entry throws
             * instead of building a partial Arguments.
             */
            override fun createFromParcel(parcel: Parcel): Arguments {
                return Arguments(
                    parcel.readParcelable(Arguments::class.java.classLoader)!!,
                    parcel.readParcelable(Arguments::class.java.classLoader)!!,
                    parcel.readParcelable(Arguments::class.java.classLoader)!!,
                    parcel.readSerializable() as UUID,
                    parcel.readParcelable(Arguments::class.java.classLoader)!!,
                    BelveRenUIPaymentConfiguration.CREATOR.createFromParcel(parcel),
                    MutableList(parcel.readInt()) { parcel.readParcelable(Arguments::class.java.classLoader)!! },
                )
            }

            override fun newArray(size: Int): Array<Arguments?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object
}
