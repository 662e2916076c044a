/*
 * Runs one payment for a chosen purchase option and hands the outcome back to the launching
 * screen. PaymentResultContract puts Arguments into the intent extras, and parseResult reads a
 * PaymentResultInternal back out. The view model is built from those arguments, and its state flow
 * is collected from onPostCreate onward. Each state either shows the web view and loads a URL,
 * shows the bottom sheet and stops the web view, or finishes the activity with a result. The
 * navigator holder gets the fragment navigator in onResumeFragments and loses it in onPause.
 */
package com.yandex.plus.pay.ui.core.internal.feature.payment.option

import activity.BasePlusActivity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.lifecycleScope
import com.yandex.plus.core.paytrace.PayTrace
import com.yandex.plus.core.utils.CoreUtils
import com.yandex.plus.home.common.utils.ViewBindingDelegate
import com.yandex.plus.home.webview.PlusWebViewController
import com.yandex.plus.pay.api.analytics.BelveRenPaymentAnalyticsParams
import com.yandex.plus.pay.api.model.BelveRenOffers
import com.yandex.plus.pay.common.api.log.PayLogger
import com.yandex.plus.pay.ui.core.R
import com.yandex.plus.pay.ui.core.api.config.BelveRenUIConfig
import com.yandex.plus.pay.ui.core.api.config.BelveRenUIPaymentConfiguration
import com.yandex.plus.pay.ui.core.internal.log.PayUILogTag
import com.yandex.plus.pay.ui.core.internal.utils.attachToLifecycle
import interactor.FeatureInteractor
import isolation.IsolatedScopes
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.i0_2
import kotlinx.parcelize.Parcelize
import navigation.ScreenNavigatorHolder
import navigator.FragmentNavigator
import org.koin.android.ext.android.inject as callbacksInject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import repository.PaymentRepository
import scoping.ScopeComponent
import themes.ThemeResources
import theming.ThemeUtils
import webcontroller.WebViewControllerFactory
import java.util.UUID

internal class BelveRenPaymentActivity :
    BasePlusActivity(R.layout.pay_sdk_activity_plus_payment, PayUILogTag.PAYMENT),
    ScopeComponent {

    /**
     * Everything the view model needs, carried as a single parcelable intent extra; trace is
     * passed to PayTrace.create.
     */
    @Parcelize
    internal data class Arguments(
        val option: BelveRenOffers.BelveRenOffer.PurchaseOption,
        val sessionId: UUID,
        val analyticsParams: BelveRenPaymentAnalyticsParams,
        val configuration: BelveRenUIPaymentConfiguration,
        val trace: List<Parcelable>
    ) : Parcelable

    class PaymentResultContract : ActivityResultContract<Arguments, PaymentResultInternal>() {

        override fun createIntent(context: Context, input: Arguments): Intent {
            val intent = Intent(context, BelveRenPaymentActivity::class.java)
            intent.putExtra(PAYMENT_ARGUMENTS_KEY, input)
            return intent
        }

        /**
         * resultCode is ignored and only the extra decides the outcome. A missing intent or extra
         * becomes CancelWithoutData, for example when the activity finishes without
         * finishWithResult having set data.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): PaymentResultInternal {
            val result = intent?.let {
                // On API 33 and above the typed getParcelableExtra overload is used; older
                // versions fall back to the untyped call.
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getParcelableExtra(RESULT_KEY, PaymentResultInternal::class.java)
                } else {
                    it.getParcelableExtra<PaymentResultInternal>(RESULT_KEY)
                }
            }
            return result ?: PaymentResultInternal.CancelWithoutData
        }
    }

    /**
     * The feature interactor, navigator holder and coroutine scope are taken from this
     * per-activity scope lazily, so they are resolved on first use rather than at construction.
     */
    override val scope: Scope by IsolatedScopes.activityScope(this)

    private val payLogger: PayLogger by inject()

    private val coreUtils: CoreUtils by callbacksInject { parametersOf("PlusPayPayment3DSWebView") }

    private val paymentRepository: PaymentRepository by inject()

    private val featureInteractor: FeatureInteractor by lazy { scope.get<FeatureInteractor>() }

    private val navigator: FragmentNavigator by lazy { FragmentNavigator(this, R.id.fragment_container) }

    private val navigatorHolder: ScreenNavigatorHolder by lazy { scope.get<ScreenNavigatorHolder>() }

    private val coroutineScope: i0_2 by lazy { scope.get<i0_2>() }

    /**
     * Built lazily from the trace list in arguments and the scope-provided coroutine scope, and
     * passed to the view model.
     */
    val payTrace: PayTrace by lazy {
        PayTrace.create(arguments.trace, coroutineScope)
    }

    /**
     * Parameters are passed by position, so their order must match the view model's definition.
     */
    private val viewModel: BelveRenPaymentViewModel by viewModel {
        with(arguments) {
            parametersOf(option, sessionId, analyticsParams, configuration, payTrace)
        }
    }

    private val paymentConfiguration: BelveRenUIConfig by inject()

    /**
     * Looks the view up by id on access; a view of another type becomes a RuntimeException that
     * names the property.
     */
    private val webView: WebView by ViewBindingDelegate { property ->
        try {
            findViewById<View>(R.id.webview) as WebView
        } catch (e: ClassCastException) {
            throw RuntimeException("Invalid view binding (see cause) for $property", e)
        }
    }
    private val bottomSheetLayout: FrameLayout by ViewBindingDelegate { property ->
        try {
            findViewById<View>(R.id.bottom_sheet) as FrameLayout
        } catch (e: ClassCastException) {
            throw RuntimeException("Invalid view binding (see cause) for $property", e)
        }
    }

    /**
     * Wraps webView, not bottomSheetLayout, and reports finished page loads to the view model
     * through onWebPageLoaded.
     */
    private val bottomSheetController: PlusWebViewController by lazy {
        WebViewControllerFactory.create(
            webView,
            coreUtils,
            paymentRepository,
            payLogger,
            PayUILogTag.PAYMENT,
            viewModel::onWebPageLoaded,
        )
    }

    /**
     * Reading this in an activity started without the contract's extra fails with error, which
     * also breaks viewModel and payTrace, since both read it.
     */
    private val arguments: Arguments by lazy {
        val args = intent?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelableExtra(PAYMENT_ARGUMENTS_KEY, Arguments::class.java)
            } else {
                it.getParcelableExtra<Arguments>(PAYMENT_ARGUMENTS_KEY)
            }
        }
        args ?: error("${BelveRenPaymentActivity::class.java.name} must be created using contract")
    }

    override fun getThemeResId(): Int {
        // The plus theme value is resolved against this activity and then combined with the
        // payment theme style into a single theme resource.
        val theme = ThemeUtils.resolve(paymentConfiguration.plusTheme.value, this)
        return ThemeResources.themeResId(
            paymentTheme = paymentConfiguration.paymentTheme.style,
            plusTheme = theme
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With an empty fragment back stack the view model decides what back means; otherwise the
        // call on supportFragmentManager runs instead.
        onBackPressedDispatcher.addCallback(this) {
            if (supportFragmentManager.backStackEntryCount == 0) {
                viewModel.onBackPressed()
            } else {
                supportFragmentManager.f1()
            }
        }
    }

    override fun onPause() {
        // The web controller is paused and the navigator detached before super.onPause, so no
        // navigation reaches a pausing activity.
        bottomSheetController.onPause()
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        bottomSheetController.onResume()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // State collection starts here, after onCreate, inside lifecycleScope, so it is cancelled
        // when the activity is destroyed.
        featureInteractor.attach(this)
        bottomSheetLayout.attachToLifecycle(lifecycle)

        lifecycleScope.e {
            viewModel.state.collectLatest(::setState)
        }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Pairs with removeNavigator in onPause, so the navigator is attached only once fragments
        // are resumed.
        navigatorHolder.setNavigator(navigator)
    }

    /**
     * Only one of the two containers is visible at a time; a Finished state ends the activity.
     */
    private fun setState(internalState: BelveRenPaymentMainState) {
        when (internalState) {
            is BelveRenPaymentMainState.WebPage -> {
                webView.visibility = View.VISIBLE
                bottomSheetLayout.visibility = View.GONE
                bottomSheetController.loadUrl(internalState.url)
            }
            is BelveRenPaymentMainState.BottomSheet -> {
                bottomSheetLayout.visibility = View.VISIBLE
                webView.visibility = View.GONE
                // Stops any page still loading once the web view is hidden.
                webView.stopLoading()
            }
            is BelveRenPaymentMainState.Finished -> finishWithResult(internalState.result)
        }
    }

    private fun finishWithResult(paymentResult: PaymentResultInternal) {
        val data = Intent().putExtra(RESULT_KEY, paymentResult)
        // Error maps to RESULT_CANCELED like the cancel cases. Callers using the contract still
        // tell them apart, because parseResult reads the parcelable extra rather than the code.
        val resultCode = when (paymentResult) {
            is PaymentResultInternal.Cancel,
            is PaymentResultInternal.CancelWithoutData -> RESULT_CANCELED
            is PaymentResultInternal.Error -> RESULT_CANCELED
            is PaymentResultInternal.Success -> RESULT_OK
        }
        setResult(resultCode, data)
        finish()
    }

    // Intent extra keys shared by the activity and its result contract
    private companion object {
        /**
         * Read back by the arguments property; it must match the key that createIntent writes.
         */
        const val PAYMENT_ARGUMENTS_KEY = "args"
        /**
         * Read back by parseResult; it must match the key that finishWithResult writes.
         */
        const val RESULT_KEY = "result_key"
    }
}
