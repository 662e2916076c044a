/*
 * Shows a web page inside a card that slides up from the bottom of the screen, then returns what
 * the page reported to the caller. The caller starts it through YandexBankWebContract, which puts
 * Arguments and a DI instance id into the intent. onCreate finds the component by that id and
 * builds the view model. The first screen state it receives creates a WebViewController and loads
 * the URL. Page callbacks go to the view model, whose Finish effect ends the activity, and
 * finish() hands viewModel.result back under the same "arguments" key.
 */
package com.yandex.plus.pay.ui.bank.web.internal.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.transition.AutoTransition
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import com.google.android.material.card.MaterialCardView
import com.yandex.plus.core.analytics.logging.PlusLogTag
import com.yandex.plus.di.putInstanceId
import com.yandex.plus.di.readInstanceId
import com.yandex.plus.home.common.utils.bindView
import com.yandex.plus.home.common.utils.collectIn
import com.yandex.plus.home.common.utils.collectLatestIn
import com.yandex.plus.pay.ui.bank.web.R
import com.yandex.plus.pay.ui.bank.web.internal.YandexBankWebResult
import com.yandex.plus.pay.ui.common.api.ui.view.ProgressView
import com.yandex.plus.webview.api.WebViewContainer
import com.yandex.plus.webview.core.WebViewController

import kotlinx.parcelize.Parcelize

import bankdi.YandexBankWebComponent
import bankdi.YandexBankWebComponentHolder
import bankscreen.YandexBankWebScreenEffect
import bankscreen.YandexBankWebScreenState
import bankscreen.YandexBankWebViewModel
import insets.InsetsType
import insets.applyInsets
import logging.PlusLogger
import webbinding.WebViewBinding
import webbinding.WebViewBindingListener
import webbridge.WebViewBindings
import webcontroller.WebViewControllerBuilder
import webprogress.WebViewProgressHandler

internal class BelveRenYandexBankWebActivity : AppCompatActivity(R.layout.pay_sdk_activity_yandex_bank_web) {

    /**
     * Lazy, so the intent is read only when the view-model factory first needs it, and a start
     * that bypassed the contract fails at that point.
     */
    private val arguments by lazy { readArguments(intent) }
    /**
     * The factory calls requireComponent, so the view model must not be touched before onCreate
     * has assigned component.
     */
    private val viewModel by viewModels<YandexBankWebViewModel> { createViewModelFactory() }
    private val root: ViewGroup by bindView(R.id.bank_web_root)
    private val cardView: MaterialCardView by bindView(R.id.bank_web_card_view)
    private val progressView: ProgressView by bindView(R.id.bank_web_progress_view)
    private val webViewContainer: WebViewContainer by bindView(R.id.bank_web_webview_container)

    /**
     * Set only on the missing-component path, so that finish() can report RESULT_CANCELED without
     * touching viewModel, whose factory would throw.
     */
    private var isRestoredAfterDeath: Boolean = false
    private var component: YandexBankWebComponent? = null

    /**
     * flowWithLifecycle restarts collection each time the lifecycle comes back to STARTED, so
     * screen state can arrive again. This flag keeps the WebView from being built more than once.
     */
    private var isScreenInitialized = false
    private var webViewSession: WebViewController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Looked up before any view or view-model work, so that the missing-component path only
        // needs the mandatory super.onCreate call before it finishes.
        component = findComponent()

        if (component == null) {
            PlusLogger.warn(PlusLogTag.BILLING, "${javaClass.name} is recreated after application death")

            isRestoredAfterDeath = true
            super.onCreate(savedInstanceState)
            finish()
            return
        }

        super.onCreate(savedInstanceState)
        // Bottom and horizontal system-bar insets are applied as margins, which keeps the card
        // clear of the navigation bar.
        cardView.applyInsets(InsetsType.SystemBars) {
            applyBottom()
            applyHorizontal()
            setUseMargin(true)
        }
        // Posted to run after the first layout, so the delayed transition records the hidden card
        // and animates it in when it becomes visible.
        cardView.post {
            beginTransition()
            cardView.isVisible = true
        }

        viewModel.screenState
            .flowWithLifecycle(lifecycle)
            .collectLatestIn(lifecycleScope, ::setScreenState)
        viewModel.screenEffect
            .flowWithLifecycle(lifecycle)
            .collectIn(lifecycleScope, ::showScreeEffect)
    }

    /**
     * beginDelayedTransition records the current state of root and animates the next changes under
     * it. The card slides in from the bottom, and the progress view gets the default
     * AutoTransition.
     */
    private fun beginTransition() {
        val cardSetTransition = Slide(Gravity.BOTTOM)
            .addTarget(cardView)
        val progressSetTransition = AutoTransition()
            .addTarget(progressView)

        val transitionSet = TransitionSet()
            .addTransition(cardSetTransition)
            .addTransition(progressSetTransition)

        TransitionManager.beginDelayedTransition(root, transitionSet)
    }

    private fun findComponent(): YandexBankWebComponent? {
        // The component may be unavailable if its creation failed
        // or if it was cleared after the application died.
        // In these cases the caller receives a Cancel result.
        return runCatching {
            // A failed cast throws inside runCatching as well, so a holder entry of the wrong type
            // is also logged and turned into null.
            YandexBankWebComponentHolder.get(readInstanceId()) as YandexBankWebComponent
        }.onFailure { exception ->
            PlusLogger.error(
                PlusLogTag.BILLING,
                "YandexBankWebComponent is not found for ${javaClass.name}!",
                exception,
            )
        }.getOrNull()
    }

    /**
     * Finish is the only effect handled, and finish() chooses the result that is returned.
     */
    private fun showScreeEffect(effect: YandexBankWebScreenEffect) {
        when (effect) {
            is YandexBankWebScreenEffect.Finish -> finish()
        }
    }

    private fun setScreenState(screenState: YandexBankWebScreenState) {
        if (!isScreenInitialized) {
            initWebView(screenState)
        }
    }

    private fun initWebView(screenState: YandexBankWebScreenState) {
        val session = createWebViewSession(
            component = requireComponent(),
            startedTimeoutMillis = screenState.startedTimeoutMillis,
            loadedTimeoutMillis = screenState.loadedTimeoutMillis
        )
        // Set before load so that a state emitted again during loading cannot start a second
        // session.
        isScreenInitialized = true
        session.load(screenState.url)
        webViewSession = session
    }

    private fun createWebViewSession(
        component: YandexBankWebComponent,
        startedTimeoutMillis: Long,
        loadedTimeoutMillis: Long
    ): WebViewController {
        // The builder's overall timeout is the sum of both phases, for example 10000 ms to start
        // plus 20000 ms to load gives 30000 ms.
        return WebViewControllerBuilder(
            webViewContainer,
            WebViewBindings.from(
                listOf(
                    createBinding(
                        component = component,
                        startedTimeoutMillis = startedTimeoutMillis,
                        loadedTimeoutMillis = loadedTimeoutMillis
                    )
                )
            ),
            component.loggerFactory().create("YandexBankBinding"),
            false,
            component.configuration().isImageLoadingEnabled(),
            component.webViewUrlFilter()
        )
            .withLoadingListener(
                WebViewProgressHandler(
                    progressView,
                    webViewContainer
                )
            )
            .withAnalytics(component.webViewAnalytics())
            .withTimeout(startedTimeoutMillis + loadedTimeoutMillis)
            .setupDefaults()
            .build()
    }

    private fun createBinding(
        component: YandexBankWebComponent,
        startedTimeoutMillis: Long,
        loadedTimeoutMillis: Long
    ): WebViewBinding {
        // The page's close, error and failure callbacks all map to onCancelled, bound and
        // completed have their own handlers, and started, loaded and open-URI are ignored.
        return component.webViewBindingFactory().create(
            "yandex_bank_binding",
            startedTimeoutMillis,
            loadedTimeoutMillis,
            object : WebViewBindingListener {

                override fun onPaymentMethodBound(paymentMethodId: String) = viewModel.onPaymentMethodBound(paymentMethodId)

                override fun onCompleted() = viewModel.onCompleted()

                override fun onStarted() = Unit

                override fun onClosed() = viewModel.onCancelled()

                override fun onError(reason: String) = viewModel.onCancelled()

                override fun onFailed(reason: String) = viewModel.onCancelled()

                override fun onLoaded() = Unit

                override fun onOpenUri(uri: String) = Unit
            }
        )
    }

    override fun finish() {
        // The death path sets no data intent, so parseResult turns it into Cancel.
        if (isRestoredAfterDeath) {
            setResult(Activity.RESULT_CANCELED)
        } else {
            // This is written under the same "arguments" key that parseResult reads on the
            // caller's side.
            val result = Intent().putExtra("arguments", viewModel.result)
            setResult(Activity.RESULT_OK, result)
        }
        super.finish()
    }

    override fun onResume() {
        super.onResume()

        webViewSession?.onResume()
    }

    override fun onPause() {
        // The web view is paused before super.onPause, which mirrors onResume, where it is resumed
        // after super.onResume.
        webViewSession?.pause()

        super.onPause()
    }

    override fun onDestroy() {
        // Clearing the reference makes any later onResume or onPause call on the session a no-op.
        webViewSession = null
        super.onDestroy()
    }

    private fun requireComponent(): YandexBankWebComponent {
        return requireNotNull(component) { "YandexBankWebComponent must be set" }
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return requireComponent().viewModelFactory(
            arguments.url,
            arguments.startedTimeoutMillis,
            arguments.loadedTimeoutMillis,
        )
    }

    /**
     * Sent in the "arguments" extra. Both timeouts go to the view-model factory and to the web
     * binding.
     */
    @Parcelize
    data class Arguments(
        val url: String,
        val startedTimeoutMillis: Long,
        val loadedTimeoutMillis: Long
    ) : Parcelable

    /**
     * The instance id goes into the intent so that readInstanceId in the activity can find the
     * matching component in YandexBankWebComponentHolder.
     */
    class YandexBankWebContract(
        private val instanceId: String,
    ) : ActivityResultContract<Arguments, YandexBankWebResult>() {

        override fun createIntent(
            context: Context,
            input: Arguments
        ): Intent {
            return Intent(context, BelveRenYandexBankWebActivity::class.java).putExtra("arguments", input).putInstanceId(instanceId)
        }

        override fun parseResult(
            resultCode: Int,
            intent: Intent?
        ): YandexBankWebResult {
            // resultCode is ignored. A null intent or a missing extra, as on the death path, gives
            // Cancel.
            return intent?.let { IntentCompat.getParcelableExtra(it, "arguments", YandexBankWebResult::class.java) }
                ?: YandexBankWebResult.Cancel
        }
    }

    private companion object {
        fun readArguments(intent: Intent): Arguments {
            // checkNotNull throws IllegalStateException with this message when the extra is
            // missing.
            return checkNotNull(IntentCompat.getParcelableExtra(intent, "arguments", Arguments::class.java)) {
                "BelveRenYandexBankWebActivity must be started using contract"
            }
        }
    }
}
