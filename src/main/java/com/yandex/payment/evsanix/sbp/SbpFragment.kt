package com.yandex.payment.evsanix.sbp

import android.content.SharedPreferences
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.yandex.div.core.Div2Context
import com.yandex.div.core.view2.Div2View
import com.yandex.payment.common.data.createIntRes
import com.yandex.payment.common.result.ResultScreenIdentifier
import com.yandex.payment.common.sbp.SbpOperation
import com.yandex.payment.evsanix.EvsaNixDefaults
import com.yandex.payment.evsanix.ThemeColors
import com.yandex.payment.evsanix.di.EvsaNixDependencies
import com.yandex.payment.evsanix.di.Injector
import com.yandex.payment.evsanix.sbp.SbpViewModel.SbpScreenState
import com.yandex.payment.evsanix.usecases.ListUseCase
import com.yandex.payment.evsanix.usecases.SbpUseCase
import com.yandex.payment.sdk.core.utils.AppConfig
import com.yandex.payment.sdk.evsanix.R
import com.yandex.xplat.payment.sdk.AnalyticsEvents
import com.yandex.xplat.payment.sdk.EventReporter
import com.yandex.xplat.payment.sdk.PsdkScreen
import kotlinx.coroutines.launch
import app.velnotia.PaymentStateSource
import sbp.SbpComponents
import app.payment2.Toggleable
import app.ui.binding2.SbpFragmentBinding
import result.ResultFragment
import screen.PaymentScreen
import payment.flow2.PaymentScreenAttacher
import strings.StringResources
import javax.inject.Inject

/**
 * Implements PaymentScreenAttacher so the host can hand in its PaymentScreen, and Toggleable so
 * the host can ask through isEnabled whether the screen is active.
 */
class SbpFragment : Fragment(), PaymentScreenAttacher, Toggleable {

    @Inject
    lateinit var viewModelFactory: SbpViewModelFactory
    @Inject
    lateinit var parsingEnvironment: Am.b_2
    @Inject
    lateinit var eventReporter: EventReporter
    @Inject
    lateinit var actionFlowObservable: PaymentStateSource
    @Inject
    lateinit var sbpEvsaNixConfiguration: SbpViewFactory
    /**
     * Set only when viewReadyObservable delivers an SbpInputView; cleared in onDestroy rather than
     * onDestroyView.
     */
    private var searchView: SbpInputView? = null
    @Inject
    lateinit var viewReadyObservable: Injector

    /**
     * Reading this before attachScreen throws UninitializedPropertyAccessException, and
     * onCreateView reads it.
     */
    private lateinit var callbacks: PaymentScreen
    /**
     * Both lazy values are resolved on first use and then cached for the fragment's lifetime, so
     * they keep the first PaymentScreen's router objects.
     */
    private val uiRouter by lazy { callbacks.getBottomSheet() }
    private val resIdProvider by lazy { callbacks.getPaymentRouter() }
    /**
     * The factory is an injected field, so the view model, and isEnabled with it, can only be
     * created after onCreateView has run injection.
     */
    private val viewModel: SbpViewModel by viewModels { viewModelFactory }
    private var binding: SbpFragmentBinding? = null
    /**
     * Throws IllegalStateException outside the span from onCreateView to onDestroyView, when
     * binding is null.
     */
    private val requireBinding: SbpFragmentBinding get() = checkNotNull(binding)
    private var divView: Div2View? = null
    private var divContext: Div2Context? = null

    override fun attachScreen(callbacks: PaymentScreen) {
        this.callbacks = callbacks
    }

    override fun isEnabled(): Boolean = viewModel.isInitial

    private fun showContentState() {
        uiRouter.showContent()
    }

    /**
     * The boolean from handleIntent picks the analytics event (opened versus failed) and is passed
     * on to viewModel.onPayResult in both cases.
     */
    private fun handleBankSelected(openAppState: SbpScreenState.OpenAppState) {
        val success = callbacks.handleIntent(openAppState.intent)
        if (success) {
            eventReporter.report(
                AnalyticsEvents.events().bankAppOpened(openAppState.scheme, openAppState.urlTemplate)
            )
        } else {
            eventReporter.report(
                AnalyticsEvents.events().bankAppOpenFailed(openAppState.scheme)
            )
        }
        viewModel.onPayResult(success)
    }

    /**
     * Looks up mainContainer from the root of the whole view hierarchy, not from this fragment's
     * view, and runs once for every emitted state before it is rendered.
     */
    private fun showMainContainer(state: SbpScreenState) {
        val mainContainer =
            requireView().rootView.findViewById<ViewGroup>(R.id.mainContainer)

        AppConfig.attachTo(requireBinding.root, mainContainer)

        renderState(state)
    }

    private fun renderState(state: SbpScreenState) {
        when (state) {
            is SbpScreenState.LoadingState -> {
                // Loading shows only the host message and returns without touching the Div2View.
                callbacks.showMessage(true, createIntRes(callbacks.getAnalytics().loadingTextRes()))
                return
            }

            is SbpScreenState.MessageState -> {
                showContentState()
                callbacks.displayMessage(state.textRes)
                return
            }

            is SbpScreenState.BanksLoadedState -> {
                // Builds a new EvsaNix context and Div2View for this state and adds it to
                // divContainer.
                callbacks.refresh()

                val lifecycleOwner = viewLifecycleOwner
                val isProcessing = callbacks.isInProgress()

                divContext = sbpEvsaNixConfiguration.createView(
                    lifecycleOwner,
                    isProcessing
                )

                // Falls back to true when the theme does not define the attribute, so a missing
                // value is treated as a light theme.
                val isLightTheme = ThemeColors.resolveBoolean(
                    requireContext().theme,
                    com.yandex.payment.sdk.ui.R.attr.paymentsdk_is_light_theme,
                    true
                )

                // The theme flag is also handed to the EvsaNix context as a boolean, so the layout
                // can read it before any view-level variables are set.
                divContext
                    ?.b()
                    ?.j(
                        Am.e_2.b_2(
                            "isLightTheme",
                            isLightTheme
                        )
                    )

                val divData = state.banksDivData.divData

                // When divContext is null, divView stays null and every later step in this branch
                // does nothing.
                divView = divContext?.let { context ->
                    Div2View(context).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        setData(divData, Vl.a_2(logId))
                        // A generated id keeps the view's id unique within the hierarchy.
                        id = View.generateViewId()
                    }
                }

                divView?.let { requireBinding.divContainer.addView(it) }

                // Posting defers the variable writes to a later main-thread pass, so they run
                // after setData and after the view is added; isLightTheme is written as the string
                // "true" or "false".
                divView?.post {
                    // Each entry is a (name, value) pair applied in list order, so a later
                    // duplicate name overwrites an earlier one.
                    state.banksDivData.variables.forEach {
                        divView?.setVariable(it.first, it.second)
                    }

                    divView?.setVariable(
                        "isLightTheme",
                        isLightTheme.toString()
                    )
                }


                eventReporter.report(
                    AnalyticsEvents.events().screenShown(
                        PsdkScreen.DK_SELECT_BANK
                    )
                )
            }

            is SbpScreenState.OpenAppState -> {
                handleBankSelected(state)
            }

            is SbpScreenState.CompletedState -> {
                callbacks.refresh()
            }

            is SbpScreenState.BoundTokenState -> {
                callbacks.onTokenBound(state.bankId, state.boundToken)
            }

            is SbpScreenState.ProgressState2 -> {
                // The bank choice is reported before any screen is built, so it is reported even
                // when EvsaNixDefaults.create() returns null and the branch ends.
                viewModel.reportBankChosen()
                val evsaNixDefaults = EvsaNixDefaults.create() ?: return
                val text = createIntRes(state.textRes)
                // The timeout is used only when timerVisible is true; for example, a timeout of 30
                // with a visible timer becomes createIntRes(30), and with a hidden timer it
                // becomes null.
                val time = state.timeout?.takeIf {
                    state.timerVisible
                }?.let { createIntRes(it.toInt()) }

                val screen = evsaNixDefaults.createLoadingScreen(
                    true,
                    false,
                    text,
                    null,
                    time,
                    if (state.timerVisible) createIntRes(resIdProvider.loadingButtonText()) else null,
                    ResultScreenIdentifier.SbpPaymentLoading
                ) ?: return
                // Throws ClassCastException if createLoadingScreen returns anything other than a
                // ResultFragment.
                val fragment = screen as ResultFragment
                // The local val captures the current view model instance for the callbacks below;
                // the right action pauses, refreshes the host, then cancels loading, in that
                // order.
                val viewModel = viewModel
                fragment.setCallbacks(
                    leftActionClickCallback = viewModel::retryOpenBankApp,
                    rightActionClickCallback = {
                        viewModel.onPause()
                        callbacks.refresh()
                        viewModel.cancelLoading()
                    }
                )
                callbacks.showFragment(fragment)
                return
            }

            is SbpScreenState.ErrorState -> {
                val evsaNixDefaults = EvsaNixDefaults.create() ?: return
                val title = createIntRes(state.titleRes)
                // The second argument holds button text: retryable errors get the retry label and
                // all other errors get the plain error label.
                val icon = if (state.isRetryable()) {
                    createIntRes(resIdProvider.retryableErrorButtonText())
                } else {
                    createIntRes(resIdProvider.errorButtonText())
                }
                val subtitle = createIntRes(state.subtitleRes)
                // The close label is passed only for closable errors and is null otherwise.
                val close = if (state.isClosable()) createIntRes(resIdProvider.closeButtonText()) else null
                val screen = evsaNixDefaults.createErrorScreen(
                    title,
                    icon,
                    subtitle,
                    close,
                    -1,
                    null,
                    ResultScreenIdentifier.SbpFailure(state.error)
                ) ?: return
                val fragment = screen as ResultFragment
                fragment.setCallbacks(
                    onResumeCallback = viewModel::chooseAnotherBank,
                    leftActionClickCallback = viewModel::retryOpenBankApp
                )
                // Only retryable errors show the built fragment. For any other error the fragment
                // is dropped, and state.error goes to showError when it is non-null; a null error
                // shows nothing.
                if (state.isRetryable()) {
                    callbacks.showFragment(fragment)
                } else {
                    state.error?.let(callbacks::showError)
                    return
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // These keys match newInstance. ARG_CAN_GO_BACK is written there but not read here,
        // because onViewCreated asks callbacks.canGoBack() instead.
        val email = requireArguments().getString("ARG_EMAIL")
        // Throws if the argument is missing, and throws ClassCastException if it is not an
        // SbpOperation.
        val sbpOperation =
            checkNotNull(requireArguments().getParcelable<Parcelable>("ARG_BIND_SBP_TOKEN")) as SbpOperation
        val selectedBankScheme = requireArguments().getString("ARG_SELECTED_BANK_SCHEME")

        // Injection happens here, before the binding is inflated and before anything touches
        // viewModel.
        SbpComponents.builder()
            .create(
                callbacks.instantiate(this, EvsaNixDependencies::class.java) as EvsaNixDependencies?,
                callbacks.getScreenModel(),
                callbacks.getStateStore(),
                sbpOperation,
                email,
                selectedBankScheme,
                requireActivity(),
                callbacks.getPaymentRouter(),
            )
            .inject(this)

        // Inflated with attachToParent set to false, so the fragment manager adds the returned
        // root itself.
        binding = SbpFragmentBinding.inflate(inflater, container, false)

        return requireBinding.root
    }

    /**
     * divView and binding are cleared so they do not outlive the view; divContext and searchView
     * are kept.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        divView = null
        binding = null
    }

    override fun onDestroy() {
        searchView = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is set up and observed only when callbacks.canGoBack() is false.
        // Otherwise no state is rendered and no EvsaNix links are handled.
        if (!callbacks.canGoBack()) {
            // The host's analytics, result listener and state store are given to the view model
            // before its state is observed.
            viewModel.initialize(
                callbacks.getAnalytics(),
                callbacks.getResultListener(),
                parsingEnvironment,
                callbacks.getStateStore(),
            )
            // The host's main button stays disabled while this screen is shown.
            callbacks.setButtonEnabled(false)
            // Observing through viewLifecycleOwner stops delivery after onDestroyView, so
            // renderState never runs without a binding.
            viewModel.observeState().observe(viewLifecycleOwner) { showMainContainer(it) }

            // Widgets of any other type are ignored; only an SbpInputView is wired to the bank
            // filter.
            viewReadyObservable.inject { widget ->
                if (widget is SbpInputView) {
                    searchView = widget
                    widget.focusBankInput()
                    // On each text change the matched bank name and the raw filter text are pushed
                    // into the Div2View as variables, then K1(0) is called on its bank
                    // RecyclerView.
                    widget.setOnTextChangeListener { text ->
                        val bankName = viewModel.findBankName(text)
                        divView?.setVariable(
                            "select_bank_screen_last_bank_name",
                            bankName
                        )
                        divView?.setVariable(
                            "select_bank_screen_bank_name_filter",
                            text
                        )
                        divView
                            ?.findViewById<RecyclerView>(R.id.banks_recycler_view)
                            ?.K1(0)
                    }
                }
            }

            // repeatOnLifecycle cancels the collection when the view drops below STARTED and
            // restarts it when the view is STARTED again.
            lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Only payment-sdk:// links coming from the EvsaNix layout are handled here
                    actionFlowObservable.observeActions().collect { action ->
                        val uri = action.takeIf { it.scheme == "payment-sdk" }
                        val handled = uri?.host?.let { host: String ->
                            when (host) {
                                "close" -> {
                                    uiRouter.close()
                                    true
                                }

                                "back" -> {
                                    requireActivity().onBackPressed()
                                    true
                                }

                                "show_legal" -> {
                                    // The show_legal host calls the router's showLoading.
                                    uiRouter.showLoading()
                                    true
                                }

                                "select_bank" -> {
                                    // A select_bank link without a scheme query parameter is
                                    // reported as not handled (false).
                                    var success = false
                                    val scheme = uri.getQueryParameter("scheme")
                                    scheme?.let {
                                        viewModel.onSchemeSelected(it)
                                        success = true
                                    }

                                    success
                                }

                                else -> {
                                    false
                                }
                            }
                        }

                        // The handled result, which may be true, false or null, goes to
                        // AppConfig.consume.
                        AppConfig.consume(handled)
                    }
                }
            }
        }
    }

    /**
     * Holds the injected dependencies and passes them straight into the SbpViewModel constructor.
     */
    class SbpViewModelFactory(
        private val useCase: SbpUseCase,
        private val email: String?,
        private val sbpOperation: SbpOperation,
        private val fetchSbpScreenUseCase: ListUseCase,
        private val sharedPreferences: SharedPreferences,
        private val selectedBankScheme: String?,
        private val resIdProvider: StringResources,
        private val eventReporter: EventReporter,
        private val sbpAppOpener: PollingController,
    ) : ViewModelProvider.Factory {
        /**
         * The unchecked cast matches, because modelClass has just been compared with SbpViewModel;
         * any other class throws IllegalStateException through error.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return if (modelClass == SbpViewModel::class.java) {
                SbpViewModel(
                    useCase = useCase,
                    fetchSbpScreenUseCase = fetchSbpScreenUseCase,
                    email = email,
                    sbpOperation = sbpOperation,
                    sharedPreferences = sharedPreferences,
                    selectedBankScheme = selectedBankScheme,
                    resIdProvider = resIdProvider,
                    eventReporter = eventReporter,
                    sbpAppOpener = sbpAppOpener
                ) as T
            } else {
                error("Unknown view model")
            }
        }
    }

    companion object {
        /**
         * Packs the arguments into a Bundle read back in onCreateView. bundleOf accepts
         * sbpOperation as a Parcelable, and the null email and scheme values are stored as null.
         */
        fun newInstance(
            email: String?,
            sbpOperation: SbpOperation,
            canGoBack: Boolean,
            selectedBankScheme: String?
        ): SbpFragment {
            return SbpFragment()
                .apply {
                    arguments = bundleOf(
                        "ARG_EMAIL".to(email),
                        "ARG_BIND_SBP_TOKEN".to(sbpOperation),
                        "ARG_CAN_GO_BACK".to(canGoBack),
                        "ARG_SELECTED_BANK_SCHEME".to(selectedBankScheme),
                    )
                }
        }
    }
}
