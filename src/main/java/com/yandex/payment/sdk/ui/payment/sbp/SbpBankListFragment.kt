/*
 * Runs the SBP bank-choice and payment screen inside a host payment flow and renders each
 * view-model state into one of several containers. The host must call attachScreen before
 * onViewCreated, because callbacks is read there. onViewCreated builds SbpViewModel from the
 * fragment arguments, requests the payment link, wires the views, then observes two LiveData
 * streams. Every ViewState goes through applyState: content first, then a transition, then
 * container visibility. Open-bank events go to the host's handleIntent, and the outcome is
 * reported to analytics and returned to the view model.
 */
package com.yandex.payment.sdk.ui.payment.sbp

import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.yandex.payment.common.sbp.SbpOperation
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.utils.beginTransition
import com.yandex.payment.sdk.core.utils.isSearchAllowed
import com.yandex.payment.sdk.core.utils.setTextRes
import com.yandex.payment.sdk.core.utils.toBankIndex
import com.yandex.payment.sdk.feature.flags.FeatureFlags
import com.yandex.payment.sdk.ui.BaseBindingFragment
import com.yandex.payment.sdk.ui.R
import com.yandex.payment.sdk.ui.onVisibilityChanged
import com.yandex.xplat.payment.sdk.AnalyticsEvents
import com.yandex.xplat.payment.sdk.EventReporter
import com.yandex.xplat.payment.sdk.PsdkScreen
import payment.flow2.PaymentScreen
import payment.flow2.PaymentScreenAttacher
import app.binding.SbpBinding
import app.binding.SbpFullBinding
import app.di2.ComponentFinder
import di.FragmentComponent
import flow.PaymentCoordinator
import app.payment.sdk.PaymentFlow
import app.payment.component.PaymentParams
import theming.getIntegerAttr
import theming.resolveAttributeValue
import shared.SharedPaymentViewModel

/**
 * Also a PaymentScreenAttacher, so the host injects its PaymentScreen callbacks rather than the
 * fragment looking them up.
 */
internal class SbpBankListFragment : BaseBindingFragment<SbpPaymentScreen>(), PaymentScreenAttacher {

    /**
     * Assigned only in onViewCreated, after the canGoBack check, so code that reads it must run
     * after that point.
     */
    private lateinit var viewModel: SbpViewModel
    /**
     * Set by attachScreen; onViewCreated reads it at once and fails if the host has not attached
     * yet.
     */
    private lateinit var callbacks: PaymentScreen
    /**
     * Resolved from the fragment component's PaymentParams on first use, then cached by the lazy
     * delegate for the rest of the fragment's life.
     */
    private val eventReporterLazy: EventReporter by lazy {
        ComponentFinder.find(FragmentComponent::class.java, this).registry.get(PaymentParams::class.java).eventReporter
    }
    /**
     * Scoped to the activity, so back navigation and clearState affect state shared beyond this
     * fragment.
     */
    private val sharedViewModelLazy: SharedPaymentViewModel by activityViewModels()
    /**
     * Created in setupBanksList, which runs before observeViewModel, so a BankList state always
     * finds the adapter ready.
     */
    private lateinit var banksAdapter: BanksAdapter

    private fun renderBanksState(state: SbpViewModel.ViewState.BankList) {
        val bankListBinding = screen.chooseBankContainer
        // fullList marks the short installed list that offers the full list, so the search field
        // shows only in the full list.
        bankListBinding.searchField.visibility = if (state.fullList) GONE else VISIBLE
        bankListBinding.separator.visibility = if (state.fullList) GONE else VISIBLE
        // Showing the full list clears the search text, so the filter from an earlier search does
        // not carry over.
        if (!state.fullList) bankListBinding.searchField.editText?.setText(null)

        // An installed state still falls through to setBanks after asking the host to close.
        if (state.installed) {
            callbacks.close()
        }

        banksAdapter.setBanks(state.banks, state.fullList)
    }

    private fun renderErrorState(state: SbpViewModel.ViewState.Error) {
        val errorBinding = screen.errorContainer
        // Only startBankError is drawn inline in the error container; every other kind goes to the
        // host's error display, though applyState still makes the error container visible.
        if (state.error.kind == PaymentKitError.Kind.startBankError) {
            val iconAttr =
                errorBinding.icon.context.theme.resolveAttributeValue(R.attr.paymentsdk_warning_icon)
            errorBinding.icon.setImageResource(
                iconAttr?.resourceId ?: com.yandex.payment.sdk.R.drawable.paymentsdk_ic_warning_light
            )
            errorBinding.titleView.setText(state.titleRes)
            errorBinding.descriptionView.setText(state.descriptionRes)
        } else {
            callbacks.showError(state.error)
        }
    }

    private fun renderPayButtonState(state: SbpViewModel.ViewState.Waiting) {
        val loadingBinding = screen.loadingContainer
        // The progress flag switches only the look of chooseBankButton; its click listener from
        // setupProgress stays active either way.
        loadingBinding.openPaymentButton.visibility = if (state.progress) VISIBLE else GONE
        loadingBinding.chooseBankButton.setBackgroundResource(
            if (state.progress) {
                R.drawable.paymentsdk_bg_enabled_button
            } else {
                R.drawable.paymentsdk_bg_disabled_button
            }
        )
        loadingBinding.chooseBankButton.setTextColor(
            requireContext().theme.getIntegerAttr(
                if (state.progress) R.attr.paymentsdk_alternativePrimaryTextColor
                else android.R.attr.textColorPrimary
            )
        )
        loadingBinding.infoCard.setTextRes(
            state.subtitleRes
        )
        loadingBinding.loadingTitle.setText(state.titleRes)
    }

    private fun applyState(state: SbpViewModel.ViewState) {
        // Captures the binding once so the four visibility writes below all apply to the same
        // screen.
        val currentScreen = screen
        applyStateContent(state)
        // The transition is started before the visibility changes, so the animation covers the
        // switch between containers.
        beginTransition(
            screen.root as ViewGroup,
            requireView().rootView.findViewById(com.yandex.payment.sdk.R.id.container_layout)
        )
        // Exactly one container is visible for Loading, Waiting, BankList or Error; Idle, Message
        // and BoundToken hide all four.
        currentScreen.emptyLoadingContainer.root.visibility = if (state is SbpViewModel.ViewState.Loading) VISIBLE else GONE
        currentScreen.loadingContainer.root.visibility = if (state is SbpViewModel.ViewState.Waiting) VISIBLE else GONE
        currentScreen.chooseBankContainer.root.visibility = if (state is SbpViewModel.ViewState.BankList) VISIBLE else GONE
        currentScreen.errorContainer.root.visibility = if (state is SbpViewModel.ViewState.Error) VISIBLE else GONE
    }

    private fun applyStateContent(state: SbpViewModel.ViewState) {
        when (state) {
            is SbpViewModel.ViewState.Idle -> callbacks.hideKeyboard()
            is SbpViewModel.ViewState.Loading -> {}
            is SbpViewModel.ViewState.Waiting -> renderPayButtonState(state)
            is SbpViewModel.ViewState.BankList -> {
                // Reported on every BankList state applied, so repeated emissions or a reattached
                // observer report the screen again.
                eventReporterLazy.report(AnalyticsEvents.tracker.screenEvent(PsdkScreen.SELECT_BANK))
                renderBanksState(state)
            }
            is SbpViewModel.ViewState.Error -> renderErrorState(state)
            is SbpViewModel.ViewState.Message -> {
                // Shared state is cleared before the host shows the message.
                sharedViewModelLazy.clearState()
                callbacks.showMessageRes(state.messageRes)
            }
            is SbpViewModel.ViewState.BoundToken -> {
                callbacks.onTokenBound(state.statusCode, state.boundToken)
            }
        }
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and are
     * registered again with a new view.
     */
    private fun observeViewModel() = with(viewModel) {
        viewStateLiveData.observe(
            viewLifecycleOwner,
            Observer { state -> applyState(state) }
        )

        openBankLiveData.observe(
            viewLifecycleOwner,
            Observer { data -> handlePaymentEvent(data) }
        )
    }

    private fun handlePaymentEvent(data: SbpViewModel.OpenBankData) {
        // A true result sends bankOpenEvent with the URL template and scheme; false sends
        // bankNotOpenEvent with the template only.
        val result = callbacks.handleIntent(data.intent)
        if (result) {
            eventReporterLazy.report(
                AnalyticsEvents.tracker.bankOpenEvent(
                    data.urlTemplate,
                    data.scheme
                )
            )
        } else {
            eventReporterLazy.report(AnalyticsEvents.tracker.bankNotOpenEvent(data.urlTemplate))
        }
        // The view model is told the result in both cases, after the analytics event.
        viewModel.handleInstallResult(result)
    }

    private fun setupHeader() = with(screen) {
        // Header and close button are nullable because only some layouts have them; both go back
        // through the shared view model.
        headerView?.setBackButton(true) {
            sharedViewModelLazy.navigateBack()
        }
        closeButton?.setOnClickListener {
            sharedViewModelLazy.navigateBack()
        }
        headerView?.setTitleText(null)
    }

    private fun setupProgress() {
        val progressBinding = screen.loadingContainer
        // The auth link is requested whenever the progress bar's visibility changes to VISIBLE, so
        // showing the Waiting container again requests it again.
        progressBinding.progressBar.onVisibilityChanged {
            if (it.visibility == VISIBLE) {
                viewModel.requestAuthLink()
            }
        }
        progressBinding.chooseBankButton.setOnClickListener {
            viewModel.refreshBanks()
        }
        progressBinding.openPaymentButton.setOnClickListener {
            viewModel.onBankReturned()
        }
    }

    private fun setupViews() {
        // Order matters: setupBanksList must run before any code that touches banksAdapter.
        setupHeader()
        setupBanksList()
        setupProgress()
        setupButtons()
    }

    private fun setupButtons() {
        // These error actions repeat the loading container's buttons: primary reports the bank
        // return and secondary reloads the banks.
        screen.errorContainer.primaryAction.setOnClickListener {
            viewModel.onBankReturned()
        }
        screen.errorContainer.secondaryAction.setOnClickListener {
            viewModel.refreshBanks()
        }
    }

    private fun setupBanksList() {
        val bankListBinding = screen.chooseBankContainer

        bankListBinding.backButton?.run {
            // Shown only when more than one back-stack entry exists, so the first screen of the
            // flow has no back button.
            visibility = if (parentFragmentManager.backStackEntryCount > 1) VISIBLE else GONE
            setOnClickListener {
                requireActivity().onBackPressed()
            }
        }

        banksAdapter = BanksAdapter(eventReporterLazy).apply {
            // Stable ids let RecyclerView keep item views across setBanks calls.
            setHasStableIds(true)
            setOnShowFullListClick(viewModel::onShowFullListClick)
            setOnBankClick(viewModel::onBankClick)
        }

        bankListBinding.banksList.run {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = banksAdapter
        }

        // editText is nullable, and search wiring is skipped when the field has none.
        val editText = bankListBinding.searchField.editText

        if (editText != null) {
            editText.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(
                    sequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(text: Editable?) {
                    // Clearing the text in renderBanksState also reaches this method, which resets
                    // the filter to an empty query. The search event is sent only when
                    // isSearchAllowed accepts the current focus state.
                    banksAdapter.filter.filter(text)
                    AnalyticsEvents.tracker.searchEvent(text.toString()).let {
                        if (isSearchAllowed(editText.hasFocus())) it else null
                    }?.let { eventReporterLazy.report(it) }
                }
            })

            // Reports banksShownEvent each time the search field gains focus, not only the first
            // time.
            editText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) eventReporterLazy.report(AnalyticsEvents.tracker.banksShownEvent())
            }
        }

        bankListBinding.selectButton.setOnClickListener {
            // The adapter's selected position goes through toBankIndex before it reaches the view
            // model.
            viewModel.selectBankAt(toBankIndex(banksAdapter.selectedPosition))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The feature flag chooses between the full-screen and compact bindings, both wrapped as
        // SbpPaymentScreen.
        val sbpScreen = if (FeatureFlags.isFullscreenEnabled) {
            SbpPaymentScreen.SbpPaymentScreenImpl(
                SbpFullBinding.inflate(inflater, container, false)
            )
        } else {
            SbpPaymentScreen.SbpPaymentCompactScreenImpl(
                SbpBinding.inflate(inflater, container, false)
            )
        }
        // screen is set before the root is returned, because every setup and render method reads
        // it later.
        screen = sbpScreen
        return sbpScreen.root
    }

    override fun attachScreen(callbacks: PaymentScreen) {
        this.callbacks = callbacks
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the host can go back, the method returns before the view model, views and observers
        // are set up.
        if (callbacks.canGoBack()) return

        val email = requireArguments().getString(ARG_EMAIL)
        // checkNotNull throws IllegalStateException if the operation argument is missing;
        // newInstance always puts it. Email and bank scheme may be null.
        val bindSbpToken = checkNotNull(requireArguments().getParcelable<SbpOperation>(ARG_BIND_SBP_TOKEN))
        val selectedBankScheme = requireArguments().getString(ARG_SELECTED_BANK_SCHEME)
        // The view model is scoped to this fragment. The host's stateStore and screenModel become
        // the factory's paymentApi and paymentCoordinator.
        viewModel = ViewModelProvider(
            this,
            ViewModelFactory(
                callbacks.stateStore,
                callbacks.screenModel,
                email,
                bindSbpToken,
                PreferenceManager.getDefaultSharedPreferences(requireContext()),
                selectedBankScheme,
                eventReporterLazy
            )
        )[SbpViewModel::class.java]

        // Requested before observers attach; LiveData gives a new observer its latest value, so an
        // earlier result still reaches applyState.
        viewModel.requestPaymentLink()
        // Disables the host's button while this screen drives the flow.
        callbacks.setButtonEnabled(false)

        setupViews()
        observeViewModel()
    }

    companion object {

        private const val ARG_EMAIL = "ARG_EMAIL"
        private const val ARG_BIND_SBP_TOKEN = "ARG_BIND_SBP_TOKEN"
        private const val ARG_CAN_GO_BACK = "ARG_CAN_GO_BACK"
        private const val ARG_SELECTED_BANK_SCHEME = "ARG_SELECTED_BANK_SCHEME"

        /**
         * Packs every parameter into the arguments bundle that onViewCreated reads back.
         */
        fun newInstance(
            email: String?,
            bindSbpToken: SbpOperation,
            canGoBack: Boolean,
            selectedBankScheme: String?
        ) = SbpBankListFragment().apply {
            arguments = bundleOf(
                ARG_EMAIL to email,
                ARG_BIND_SBP_TOKEN to bindSbpToken,
                ARG_CAN_GO_BACK to canGoBack,
                ARG_SELECTED_BANK_SCHEME to selectedBankScheme
            )
        }
    }

    /**
     * Passes the fragment's dependencies into SbpViewModel, which ViewModelProvider cannot
     * construct without arguments.
     */
    class ViewModelFactory(
        private val paymentApi: PaymentFlow,
        private val paymentCoordinator: PaymentCoordinator,
        private val email: String?,
        private val sbpOperation: SbpOperation,
        private val sharedPreferences: SharedPreferences,
        private val selectedBankScheme: String?,
        private val eventReporter: EventReporter

    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any other requested class throws IllegalStateException, so this factory builds only
            // SbpViewModel.
            if (modelClass != SbpViewModel::class.java) throw IllegalStateException("Unknown view model")
            // The unchecked cast matches because modelClass was just checked to equal
            // SbpViewModel.
            @Suppress("UNCHECKED_CAST")
            return SbpViewModel(
                paymentApi,
                paymentCoordinator,
                email,
                sbpOperation,
                sharedPreferences,
                selectedBankScheme,
                eventReporter
            ) as T
        }
    }

}
