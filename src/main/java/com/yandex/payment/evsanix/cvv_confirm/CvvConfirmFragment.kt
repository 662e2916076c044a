/*
 * Shows a CVV confirmation screen whose layout comes from server-supplied Div JSON, driven by a
 * view model. The host must call attach before the view is created, because onCreateView builds
 * the injection component from those callbacks. onViewCreated reads the screen arguments, starts
 * the view model and subscribes to three LiveData streams: the Div state name, one-off events
 * forwarded to the host, and the screen state. The Ready state builds the Div view and stores it
 * in a field that the other observers read through safe calls. onDestroyView releases the view
 * model and drops the view references.
 */
package com.yandex.payment.evsanix.cvv_confirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.ui.binding2.CvvConfirmFragmentBinding
import com.yandex.div.core.Div2Context
import com.yandex.div.core.DivConfiguration
import com.yandex.div.core.view2.Div2View
import com.yandex.div2.DivData
import com.yandex.payment.evsanix.di.DaggerCvvConfirmComponent
import com.yandex.payment.evsanix.di.EvsaNixDependencies
import com.yandex.payment.evsanix.getThemeColors
import com.yandex.payment.evsanix.select.ReadyCallbackSetter
import com.yandex.payment.evsanix.select.SelectView2
import com.yandex.payment.sdk.core.data.CardPaymentSystem
import com.yandex.payment.sdk.ui.R
import com.yandex.xplat.payment.sdk.AnalyticsEvents
import com.yandex.xplat.payment.sdk.EventReporter
import com.yandex.xplat.payment.sdk.PsdkScreen
import app.util.DivParsingEnvironment
import divdata.DivVariable
import divtag.DivDataTag
import javax.inject.Inject
import app.payment.state.PaymentEvent
import app.payment.state.PaymentUiState
import payment.PaymentView
import app.payment.state.PaymentViewAttachable
import app.velnotia.PaymentStateSource
import viewmodel.Loading
import app.payment.state.Ready
import viewmodel.ViewModelFactory

public class CvvConfirmFragment : Fragment(), PaymentViewAttachable {

    /**
     * Throws IllegalStateException outside the window between onCreateView and onDestroyView,
     * where _binding is null.
     */
    private val binding get() = checkNotNull(_binding)
    private var _binding: CvvConfirmFragmentBinding? = null

    /**
     * Set only by attach, and read during onCreateView, so an unattached fragment fails with
     * UninitializedPropertyAccessException.
     */
    private lateinit var callbacks: PaymentView

    /**
     * These injected fields are filled by inject(this) in onCreateView and must not be read before
     * it.
     */
    @Inject
    public lateinit var presenter: PaymentStateSource

    @Inject
    public lateinit var divConfiguration: DivConfiguration

    @Inject
    public lateinit var eventReporter: EventReporter

    @Inject
    public lateinit var viewModelFactory: ViewModelFactory

    @Inject
    public lateinit var parsingEnvironment: DivParsingEnvironment

    @Inject
    public lateinit var cvvViewReadyObservable: ReadyCallbackSetter

    /**
     * Null until a Ready state builds the view, and cleared in onDestroyView, so calls made
     * through ?. before or after that are skipped.
     */
    private var divView: Div2View? = null

    private val divViewCreator by lazy {
        // Lazy, so requireActivity and viewLifecycleOwner are read only at first use in
        // onViewCreated, once the view exists.
        Div2Context(
            requireActivity(),
            divConfiguration,
            lifecycleOwner = viewLifecycleOwner
        )
    }

    /**
     * The factory is injected, so this delegate must not be resolved before onCreateView has run.
     */
    private val viewModel: CvvConfirmViewModel by viewModels { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Injection happens here, so every @Inject field is usable only from this point on.
        DaggerCvvConfirmComponent
            .builder()
            .build(
                callbacks.findFragment(this, EvsaNixDependencies::class.java),
                callbacks.paymentOptions,
                callbacks.presenter,
            )
            .inject(this)
        // attachToRoot is false because the fragment manager adds the returned root itself.
        _binding = CvvConfirmFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.release()
        divView = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The key must match the one written by the companion factories; a missing or mistyped
        // value fails at checkNotNull below.
        val arguments = requireArguments().getParcelable<CvvScreenArguments>(
            "paymentsdk_cvv_args_key"
        )
        eventReporter.report(AnalyticsEvents.events().screenShown(PsdkScreen.CVV))

        viewModel.invokeBuildYearChart(checkNotNull(arguments), callbacks.resources)

        // The light-theme flag read from the current theme is handed to the Div context as the
        // boolean variable isLightTheme.
        val isLightTheme = getThemeColors(
            requireContext().theme,
            R.attr.paymentsdk_is_light_theme,
            true
        )
        divViewCreator.b().j(DivVariable.BooleanVariable("isLightTheme", isLightTheme))

        callbacks.setButtonEnabled(false)

        // Captured by both the ready callback and the state observer; it stays null until the Div
        // layout reports its CVV input.
        var cvvInputView: SelectView2? = null

        // Idle changes nothing; Limited and Enabled pass "disabled" or "enabled" under the
        // currentState name, and Enabled also clears focus from whichever view holds it.
        viewModel.invokeLoadMoreMonths().observe(viewLifecycleOwner) { state ->
            when (state) {
                PaymentUiState.Idle -> {
                    /* Empty */
                }
                is PaymentUiState.Limited -> {
                    divView?.u0("cvv_confirm_fragment_currentState", "disabled")
                }
                is PaymentUiState.Enabled -> {
                    divView?.u0("cvv_confirm_fragment_currentState", "enabled")
                    binding.root.findFocus()?.clearFocus()
                }
            }
        }

        // When the CVV input is ready, it is kept for later state changes, its payment system is
        // set to MasterCard, and its readiness is forwarded to the view model together with the
        // input itself.
        cvvViewReadyObservable.setReadyCallback { cvvInput ->
            cvvInputView = cvvInput
            cvvInput.showContent()
            cvvInput.setCardPaymentSystem(CardPaymentSystem.MasterCard)
            cvvInput.setOnReadyListener { isReady ->
                viewModel.setCvvEnabled(isReady, cvvInput)
            }
        }

        binding.closeButton.setOnClickListener {
            viewModel.submit()
        }

        // Events go to the host callbacks; Dismissed and CardInfo are ignored.
        viewModel.events().observe(viewLifecycleOwner) { event ->
            when (event) {
                PaymentEvent.Ready -> callbacks.hideProgress()
                is PaymentEvent.Labeled -> callbacks.showMessage(event.title)
                is PaymentEvent.OpenUrl -> callbacks.showItems(event.url, event.trustedUrls)
                PaymentEvent.Dismissed -> { /* Do nothing */ }
                is PaymentEvent.CardInfo -> { /* Do nothing */ }
            }
        }
        viewModel.state().observe(viewLifecycleOwner) { state ->
            when (state) {
                Loading -> {
                    binding.paymentsdkProgressBar.isVisible = true
                }
                is Ready -> {
                    binding.paymentsdkProgressBar.isVisible = false
                    val result = state.data
                    // Templates are parsed before the card JSON so the cards can refer to them.
                    parsingEnvironment.parseTemplates(result.templatesJson)
                    val divData = DivData.a(parsingEnvironment, result.cardsJson)
                    val divView = Div2View(divViewCreator).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        r0(
                            divData,
                            DivDataTag(logId)
                        )
                        id = View.generateViewId()
                    }
                    this@CvvConfirmFragment.divView = divView
                    binding.contentContainer.addView(divView)
                    // The posted block runs later on the UI thread and reads the field rather than
                    // the local, so it does nothing if the view was destroyed in between.
                    divView.post {
                        result.variables.forEach { (name, value) ->
                            this.divView?.u0(name, value)
                        }
                    }
                }
                // A missing entry sends the user back through the activity.
                OutMessageCompanion.ChatMissingEntry -> {
                    requireActivity().onBackPressed()
                }
                is OutMessageCompanion.ChatDisplayEntry -> {
                    // On a display entry the input is disabled with its loader hidden, the state
                    // is set to "enabled", and the title and subtitle go to the host's error
                    // display.
                    cvvInputView?.setEnabledState(false)
                    cvvInputView?.hideLoading()
                    divView?.u0("cvv_confirm_fragment_currentState", "enabled")
                    renderTitle(state.titleRes, state.subtitleRes)
                }
                OutMessageCompanion.ChatLoadingEntry -> {
                    cvvInputView?.setEnabledState(true)
                    divView?.u0("cvv_confirm_fragment_currentState", "loading")
                }
                is OutMessageCompanion.Success -> {
                    // The loader is shown at once, and the result reaches the host only after a
                    // 500 ms delay.
                    cvvInputView?.showLoading()
                    binding.root.postDelayed(
                        { callbacks.showProgress(state.result) },
                        500
                    )
                }
            }
        }
    }

    override fun attach(callbacks: PaymentView) {
        this.callbacks = callbacks
    }

    /**
     * subtitleRes may be null and is passed on unchanged.
     */
    private fun renderTitle(titleRes: Int, subtitleRes: Int?) {
        callbacks.showError(titleRes, subtitleRes)
    }

    public companion object {

        /**
         * Wraps the values in a Challenge under the same key that onViewCreated reads.
         */
        public fun newInstance(
            requisiteNumber: Int,
            cardSystem: String,
            cardSuffix: String
        ): CvvConfirmFragment =
            CvvConfirmFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(
                        "paymentsdk_cvv_args_key",
                        CvvScreenArguments.Challenge(requisiteNumber, cardSystem, cardSuffix)
                    )
                }
            }

        /**
         * Accepts any CvvScreenArguments subtype and stores it under the shared key.
         */
        public fun newInstanceFromArgs(
            args: CvvScreenArguments
        ): CvvConfirmFragment =
            CvvConfirmFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("paymentsdk_cvv_args_key", args)
                }
            }
    }
}
