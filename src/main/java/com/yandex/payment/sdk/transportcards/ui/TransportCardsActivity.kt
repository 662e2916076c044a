/*
 * Hosts the transport-card flow. It builds its DI component from the launching intent, injects
 * itself, and routes native results to activity launches. onCreate applies the theme before
 * super.onCreate, registers route handlers, posts view-model setup to the main looper, and sets
 * bar appearance and inset padding. The two result launchers report a close event and then call
 * the view model: onStart after binding, onStop after payment. CardViews reads the inflated error
 * binding, so it works only between inflation in onCreate and onDestroy.
 */
package com.yandex.payment.sdk.transportcards.ui

import app.payment.sdk.MetricaReporter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import app.binding.TransportErrorBinding
import com.yandex.payment.sdk.R
import com.yandex.payment.sdk.core.utils.PassportBridge
import com.yandex.xplat.payment.sdk.AnalyticsEvents
import com.yandex.xplat.payment.sdk.EventReporter
import component.PaymentComponent
import app.payment.component.PaymentComponentProvider
import di.ComponentDispatcher
import di.ComponentHost
import app.di2.DefaultComponentDispatcher
import javax.inject.Inject
import routes.NativeRoutesExecutor
import routes.Result
import transport.TransportCardsComponent
import views.ViewBindings

internal class TransportCardsActivity : AppCompatActivity(), ComponentHost {

    @Inject
    lateinit var transportCardViewModelFactory: TransportCardsViewModelFactory

    @Inject
    lateinit var nativeRoutesExecutor: NativeRoutesExecutor

    @Inject
    lateinit var eventReporter: EventReporter

    private var binding: TransportErrorBinding? = null

    /**
     * The factory lambda reads the lateinit factory, so viewModel must not be touched before
     * inject in onCreate, or it throws UninitializedPropertyAccessException.
     */
    private val viewModel: TransportCardsViewModel by viewModels { transportCardViewModelFactory }

    /**
     * Built on first access from the intent. The first access is through transportCardsComponent
     * in onCreate; later reads reuse the same instance.
     */
    private val paymentComponent by lazy {
        PaymentComponentProvider.provide(this, intent)
    }

    private val transportCardsComponent by lazy {
        paymentComponent.transportCardsComponentBuilder().build()
    }

    /**
     * Registered in a field initializer, so registration happens before the activity is STARTED,
     * as the result API requires. The returned result is ignored.
     */
    private val transportCardLauncher = registerForActivityResult(BindCardContract()) { _ ->
        eventReporter.report(AnalyticsEvents.comb().transportCardBindingClosed())
        viewModel.onStart()
    }

    private val cardResultLauncher = registerForActivityResult(PaymentContract()) {
        eventReporter.report(AnalyticsEvents.comb().transportCardPaymentClosed())
        viewModel.onStop()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so views inflated by the activity pick it up. It
        // is also applied to the application context.
        val theme = FlexThemeSelector.getSelectedThemeResId(this)
        setTheme(theme)
        applicationContext.setTheme(theme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.paymentsdk_activity_transport_card)

        val component = transportCardsComponent
        component.inject(this)

        // The binding is inflated but not added to the content view here. CardViews reads its
        // container and errorDescription.
        binding = TransportErrorBinding.inflate(layoutInflater)

        // Handlers are looked up by the simple name of the route result class
        nativeRoutesExecutor.executeMap[Result.Pending::class.simpleName.toString()] = { _: Result.Pending ->
            PassportBridge.launchPassport(
                this, transportCardLauncher
            )
        } as (Any) -> Unit
        // Pending opens Passport with transportCardLauncher, so its close also ends in
        // viewModel.onStart. Success launches binding directly and Failure launches payment, both
        // with the intent extras.
        nativeRoutesExecutor.executeMap[Result.Success::class.simpleName.toString()] = { _: Result.Success ->
            transportCardLauncher.launch(intent.extras)
        } as (Any) -> Unit
        nativeRoutesExecutor.executeMap[Result.Failure::class.simpleName.toString()] = { _: Result.Failure ->
            cardResultLauncher.launch(intent.extras)
        } as (Any) -> Unit

        // The posted block runs after onCreate returns, on the main thread. CardViews is
        // constructed there, after binding has been set.
        Handler(Looper.getMainLooper()).post {
            viewModel.initialize(
                this,
                findViewById(R.id.frameLayoutRoot),
                isLightTheme(this),
                paymentComponent.settings().environment().isDebug,
                intent.getStringExtra("com.yandex.payment.sdk.ui.network.extra.TRANSPORT_CARD_DEEPLINK").orEmpty(),
                intent.getStringExtra("com.yandex.payment.sdk.ui.network.extra.TRANSPORT_CARD_BODY").orEmpty(),
                CardViews(this)
            )
        }

        WindowInsetsControllerCompat(
            window,
            findViewById(R.id.frameLayoutRoot)
        ).apply {
            isAppearanceLightStatusBars = isLightTheme(this@TransportCardsActivity)
        }
        WindowInsetsControllerCompat(
            window,
            findViewById(R.id.frameLayoutRoot)
        ).apply {
            isAppearanceLightNavigationBars = isLightTheme(this@TransportCardsActivity)
        }
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { _, insets ->
            val sysBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val sysStatusBar = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // This is the amount by which the system-bar bottom exceeds the navigation-bar bottom,
            // else 0. For example, 60 and 48 give 12, and 48 and 48 give 0.
            val navigationHeight = sysBars.bottom.takeIf { it > navigationInsets.bottom }
                ?.let { it - navigationInsets.bottom } ?: 0

            // The container is padded by the status-bar top and the navigation-bar bottom.
            binding?.container?.updatePadding(top = sysStatusBar.top, bottom = navigationInsets.bottom)
            findViewById<View>(R.id.frameLayoutRoot).updatePadding(bottom = navigationHeight)
            insets
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the binding after this point makes any later CardViews construction throw.
        binding = null
    }

    override fun onPause() {
        // The pause is reported before super.onPause, while onResume reports after super.onResume.
        MetricaReporter.onPause()
        paymentComponent.eventReporter().report(AnalyticsEvents.comb().transportCardsPaused())
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        MetricaReporter.onResume()
        paymentComponent.eventReporter().report(AnalyticsEvents.comb().transportCardsResumed())
    }

    /**
     * A new dispatcher is built on each call, but both lazy components are the same instances
     * every time.
     */
    override fun getComponentDispatcher(): ComponentDispatcher {
        return DefaultComponentDispatcher()
            .register(PaymentComponent::class.java, paymentComponent)
            .register(TransportCardsComponent::class.java, transportCardsComponent)
    }

    /**
     * Each property throws IllegalStateException when the activity's binding is null.
     */
    class CardViews(activity: TransportCardsActivity) : ViewBindings {
        override val container: ConstraintLayout =
            activity.binding?.container ?: throw IllegalStateException("Error binding is null")

        override val titleView: TextView =
            activity.binding?.errorDescription
                ?: throw IllegalStateException("Error binding is null")
    }

    companion object
}
