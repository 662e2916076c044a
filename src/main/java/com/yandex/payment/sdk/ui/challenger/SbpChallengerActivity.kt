/*
 * Hosts an SBP challenge screen with an exit-confirmation panel and a temporary message bar, with
 * a view model driving the UI. On creation it sets the theme, inflates the layout and subscribes
 * to the view model's screen states and events. It then sizes the container for large screens and,
 * given both challenge extras, starts the challenge and shows the challenge fragment. Screen
 * states slide the exit panel in or out, events show messages or swap in the result fragment, and
 * exit paths either set result code 1000 or simply finish. Payment parameters are built lazily
 * from the intent bundle, and reading them also fills in the additional settings.
 */
package com.yandex.payment.sdk.ui.challenger

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.transition.TransitionManager
import app.payment.sdk.PaymentFlow
import app.binding.ChallengerBinding
import app.binding.ConfirmExitBinding
import com.yandex.payment.sdk.R
import com.yandex.payment.sdk.core.data.ConsoleLoggingMode
import com.yandex.payment.sdk.core.data.Merchant
import com.yandex.payment.sdk.core.data.Payer
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment
import com.yandex.payment.sdk.core.data.SbpChallengeInfo
import com.yandex.payment.sdk.core.utils.AppConfig
import com.yandex.payment.sdk.feature.flags.FeatureFlags
import com.yandex.payment.sdk.model.data.AdditionalSettings
import com.yandex.payment.sdk.model.data.WidthOnLargeScreen
import com.yandex.payment.sdk.ui.BaseActivity
import com.yandex.payment.sdk.ui.ScreenState
import com.yandex.payment.sdk.ui.ThemeManager
import com.yandex.xplat.payment.sdk.EventReporter
import app.payment.component.PaymentComponentProvider
import app.payment.component.PaymentParams

class SbpChallengerActivity : AppCompatActivity() {

    /**
     * Set in onCreate; stays null until then.
     */
    private var _binding: ChallengerBinding? = null
    /**
     * Throws if read before onCreate has inflated the layout.
     */
    private val binding: ChallengerBinding
        get() = _binding ?: throw IllegalStateException("Binding is not initialized")

    /**
     * Filled only as a side effect of the first read of paymentParams; null until then.
     */
    private var additionalSettings: AdditionalSettings? = null

    /**
     * The pending auto-hide timer for the message bar, or null when none is running.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * A missing bundle or a missing or wrongly typed extra makes one of these casts throw on first
     * access. The same lazy read also stores the additional settings, so code that uses them must
     * run after this has been read.
     */
    val paymentParams: PaymentParams by lazy {
        val bundle = intent.getBundleExtra("MODULE_DATA")
        additionalSettings = bundle?.getParcelable("com.yandex.payment.sdk.ui.extra.ADDITIONAL_SETTINGS")
        val payerData = bundle?.getParcelable<Payer>("com.yandex.payment.sdk.ui.network.extra.PAYER_DATA") as Payer
        val merchant = bundle.getParcelable<Parcelable>("com.yandex.payment.sdk.ui.network.extra.MERCHANT_DATA") as Merchant
        val settings = additionalSettings as AdditionalSettings
        val environment = bundle.getParcelable<Parcelable>("com.yandex.payment.sdk.ui.network.extra.ENVIRONMENT") as PaymentSdkEnvironment
        val loggingMode = bundle.getParcelable<Parcelable>("com.yandex.payment.sdk.ui.extra.CONSOLE_LOGGING_MODE") as ConsoleLoggingMode
        val loggerKey = AppConfig.orEmpty(bundle.getString("com.yandex.payment.sdk.ui.network.extra.LOGGER_KEY"))
        PaymentComponentProvider.getOrCreate(this, payerData, merchant, settings, environment, loggerKey, loggingMode)
    }

    /**
     * Unsynchronized lazy, so it must be read only on the main thread. Its first read builds the
     * factory from paymentParams and so loads the additional settings.
     */
    private val viewModel: SbpChallengerViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(paymentParams.paymentApi, paymentParams.eventReporter))
            .get(SbpChallengerViewModel::class.java)
    }

    /**
     * The width changes only when the screen is at least as wide as the threshold dimension;
     * narrower screens keep the layout's own width.
     */
    private fun applyLargeScreenWidth(container: ViewGroup) {
        if (resources.displayMetrics.widthPixels >=
            resources.getDimensionPixelSize(R.dimen.paymentsdk_large_screen_width_threshold)
        ) {
            // For example, with no settings or FULL_SCREEN_WIDTH the width is -1 (MATCH_PARENT),
            // and with COMPACT_WIDTH it is the base activity's compact width.
            val width = when (additionalSettings?.widthOnLargeScreen) {
                null -> -1
                WidthOnLargeScreen.COMPACT_WIDTH -> BaseActivity.compactWidth(resources)
                WidthOnLargeScreen.FULL_SCREEN_WIDTH -> -1
            }
            container.layoutParams.width = width
        }
    }

    /**
     * Shows the cancel-payment title when the intent marks a payment context; otherwise it shows
     * the generic exit title.
     */
    private fun getExitButtonTitle(): Int {
        return if (isPaymentContext()) R.string.paymentsdk_cancel_payment_title else R.string.paymentsdk_exit_title
    }

    private fun isPaymentContext(): Boolean {
        // The flag is false when the extra is absent.
        return AppConfig.orFalse(intent?.getBooleanExtra("com.yandex.payment.sdk.ui.network.extra.PAYMENT_CONTEXT", false))
    }

    private fun setupConfirmExit(binding: ChallengerBinding) {
        val confirmExitBinding = binding.confirmExitContainer
        bindConfirmExitViews(confirmExitBinding)
        observeViewModel()
    }

    private fun observeViewModel() {
        // These observers are bound to this activity's lifecycle, so updates arrive only while it
        // is started. States other than the three below leave the UI unchanged.
        viewModel.screenStateLiveData.observe(this) { state ->
            when (state) {
                ScreenState.Exit -> setResultAndFinish()
                ScreenState.Content -> updateExitLayout(false)
                ScreenState.ConfirmExit -> updateExitLayout(true)
                else -> Unit
            }
        }
        // Finish closes without setting a result, whereas ExitWithResult sets result code 1000
        // first.
        viewModel.eventsLiveData.observe(this) { event ->
            when (event) {
                is SbpChallengerViewModel.Event.ShowMessage -> showMessage(event.messageResId)
                is SbpChallengerViewModel.Event.ShowResult,
                is SbpChallengerViewModel.Event.ShowStatus -> {
                    // Hides any visible message before the result fragment replaces the challenge
                    // fragment.
                    updateSnackBar(false)
                    supportFragmentManager.commit {
                        replace(R.id.fragmentContainer, ChallengeResultFragment())
                    }
                }
                is SbpChallengerViewModel.Event.ExitWithResult -> setResultAndFinish()
                is SbpChallengerViewModel.Event.Finish -> finish()
            }
        }
    }

    private fun updateExitLayout(value: Boolean) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.rootLayout)
        // Started before the change is applied, so the blur's visibility switch is animated too.
        TransitionManager.beginDelayedTransition(binding.rootLayout)
        // ConstraintSet side 3 is TOP and 4 is BOTTOM, and 0 is the parent. Showing the panel
        // shows the blur and pins the panel's bottom to the parent's bottom. Hiding it removes the
        // blur and attaches the panel's top to the parent's bottom, which pushes it below the
        // screen.
        if (value) {
            constraintSet.setVisibility(R.id.blurView, 0)
            constraintSet.clear(R.id.exitFrame, 3)
            constraintSet.connect(R.id.exitFrame, 4, 0, 4)
        } else {
            constraintSet.setVisibility(R.id.blurView, 8)
            constraintSet.clear(R.id.exitFrame, 4)
            constraintSet.connect(R.id.exitFrame, 3, 0, 4)
        }
        constraintSet.applyTo(binding.rootLayout)
    }

    private fun updateSnackBar(value: Boolean) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.containerLayout)
        // Showing pins the bar's top 16 dp below the parent's top and starts the auto-hide timer.
        // Hiding attaches the bar's bottom to the parent's top, which moves it above the screen.
        if (value) {
            constraintSet.clear(R.id.snackBarLayout, 4)
            constraintSet.connect(R.id.snackBarLayout, 3, 0, 3, AppConfig.dpToPx(16))
            startSnackBarTimer()
        } else {
            constraintSet.clear(R.id.snackBarLayout, 3)
            constraintSet.connect(R.id.snackBarLayout, 4, 0, 3)
        }
        constraintSet.applyTo(binding.containerLayout)
        TransitionManager.beginDelayedTransition(binding.containerLayout)
    }

    private fun bindConfirmExitViews(confirmExitBinding: ConfirmExitBinding) {
        confirmExitBinding.titleConfirmExitTextView.setText(getExitButtonTitle())
        // Both buttons only report to the view model, which answers through the screen-state
        // observer.
        confirmExitBinding.hideButton.setOnClickListener { viewModel.onExitHideClick() }
        confirmExitBinding.confirmButton.setOnClickListener { viewModel.onExitConfirmClick() }
    }

    private fun setResultAndFinish() {
        setResult(1000)
        finish()
    }

    /**
     * Sets the text and then slides the bar in. A new message while one is showing replaces the
     * text and restarts the five-second timer.
     */
    private fun showMessage(messageRes: Int) {
        binding.snackBarTextView.setText(messageRes)
        updateSnackBar(true)
    }

    private fun startSnackBarTimer() {
        // Cancelling first keeps only one timer alive, so an earlier timer cannot hide a newer
        // message early.
        countDownTimer?.cancel()
        // Runs for 5000 ms with no work per tick and hides the bar when it finishes.
        countDownTimer = object : CountDownTimer(5000L, 1000L) {
            override fun onFinish() {
                hideSnackBar()
            }

            override fun onTick(millisUntilFinished: Long) {}
        }.start()
    }

    fun hideSnackBar() {
        updateSnackBar(false)
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * The default back handling is not called, so back presses go only to the view model, which
     * decides through its states whether to confirm, exit or ignore.
     */
    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set on the activity before super.onCreate and before inflation so that
        // views use it. It is also set on the application context.
        val theme = ThemeManager.resolveColor(this)
        setTheme(theme)
        applicationContext.setTheme(theme)
        super.onCreate(savedInstanceState)
        val viewBinding = ChallengerBinding.inflate(layoutInflater)
        _binding = viewBinding
        setContentView(viewBinding.rootLayout)
        val containerLayout = viewBinding.containerLayout
        // Observing the view model loads the additional settings needed for the width below
        setupConfirmExit(viewBinding)
        // Must follow setupConfirmExit, which has already loaded the additional settings that the
        // width depends on.
        applyLargeScreenWidth(containerLayout)
        val challengeInfo = intent.getParcelableExtra<SbpChallengeInfo>("CHALLENGE_INFO_DATA")
        val token = intent.getParcelableExtra<PaymentMethod.SbpToken>("SBP_TOKEN_DATA")
        // Without both extras no challenge starts and no fragment is added, leaving only the exit
        // controls. A retained view model that already started the challenge keeps it and its
        // fragment across recreation.
        if (!viewModel.isChallengeStarted && challengeInfo != null && token != null) {
            viewModel.startChallenge(challengeInfo, token)
            supportFragmentManager.commit {
                replace(R.id.fragmentContainer, ChallengerFragmentFactory.newInstance())
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // 8192 is FLAG_SECURE: screenshots are blocked unless the feature flag allows them
        getWindow().setFlags(if (FeatureFlags.isScreenShotAllowed()) 0 else 8192, 8192)
    }

    override fun onStop() {
        super.onStop()
        // Clears the secure flag while the activity is not visible.
        getWindow().setFlags(0, 8192)
    }

    override fun onDestroy() {
        // Cancelled here so a pending timer cannot update the message bar after the views are
        // destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    companion object

    /**
     * Creates the view model with the payment flow and event reporter taken from paymentParams.
     */
    class ViewModelFactory(
        private val paymentApi: PaymentFlow,
        private val eventReporter: EventReporter,
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only SbpChallengerViewModel is supported, and any other class throws, which makes
            // the unchecked cast below hold.
            if (modelClass != SbpChallengerViewModel::class.java) {
                throw IllegalStateException("Unknown view model")
            }
            return SbpChallengerViewModel(paymentApi, eventReporter) as T
        }
    }
}
