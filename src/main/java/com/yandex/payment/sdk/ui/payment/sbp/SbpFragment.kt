/*
 * Shows the bank-choice screen for an SBP payment and forwards the user's actions to SbpViewModel.
 * onViewCreated reads the arguments that newInstance stored, builds the view model through the
 * nested factory, and connects the header, search field, bank list adapter and the host's pay
 * button to view-model calls. It then observes the view model's screen, button and intent streams
 * and renders them through this view and the host. The host supplies the APIs, the restore flag
 * and the UI actions through SbpFragmentCallbacks. setCallbacks must run before the view is
 * created, because onViewCreated reads that lateinit field at once.
 */
package com.yandex.payment.sdk.ui.payment.sbp

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.yandex.payment.common.sbp.SbpOperation
import com.yandex.payment.sdk.R
import com.yandex.payment.sdk.model.PaymentCoordinator
import com.yandex.payment.sdk.model.SdkConfigHolder
import com.yandex.payment.sdk.ui.common.PaymentFragmentCallbacks
import com.yandex.payment.sdk.ui.view.ProgressResultView
import com.yandex.payment.sdk.ui.view.payment.PaymentButtonView
import com.yandex.payment.sdk.utils.ViewUtils
import com.yandex.payment.sdk.utils.resolveBoolean
import com.yandex.xplat.payment.sdk.XplatSdk

import errors.ErrorCallbacks
import paymentapi.PaymentApi
import events.Cancellable
import databinding.SbpViewBinding

import kotlinx.parcelize.Parcelize

internal class SbpFragment : Fragment() {

    /**
     * Assigned only by setCallbacks; any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var callbacks: SbpFragmentCallbacks

    /**
     * These are assigned in onViewCreated only when the host reports no restored state, so after
     * an early return they stay uninitialized.
     */
    private lateinit var viewModel: SbpViewModel
    private lateinit var viewBinding: SbpViewBinding
    private lateinit var adapter: SbpAdapter

    fun setCallbacks(callbacks: SbpFragmentCallbacks) {
        this.callbacks = callbacks
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = SbpViewBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the host reports restored state, setup stops here: no view model, adapter,
        // listeners or observers are created for this view.
        if (callbacks.isStateRestored) return

        val email = requireArguments().getString(ARG_EMAIL)
        // The operation is required and checkNotNull throws IllegalStateException if it is
        // missing, while email and the selected bank scheme may be null.
        val sbpOperation = checkNotNull(requireArguments().getParcelable<SbpOperation>(ARG_SBP_OPERATION))
        val canGoBack = requireArguments().getBoolean(ARG_CAN_GO_BACK)
        val selectedBankScheme = requireArguments().getString(ARG_SELECTED_BANK_SCHEME)
        val paymentApi = callbacks.paymentApi
        val paymentCoordinator = callbacks.paymentCoordinator
        val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // The provider is scoped to this fragment, so an SbpViewModel already stored for this
        // owner is returned and the factory is used only when none exists.
        viewModel = ViewModelProvider(
            this,
            SbpViewModelFactory(
                paymentApi, paymentCoordinator, email, sbpOperation, canGoBack, preferences, selectedBankScheme
            )
        )[SbpViewModel::class.java]

        // The back arrow is shown and routed to the view model only when the caller allowed going
        // back.
        if (canGoBack) {
            viewBinding.headerView.setBackButton(true) { viewModel.onBackClicked() }
        } else {
            viewBinding.headerView.setBackButton(false)
        }
        viewBinding.headerView.setTitleText(R.string.paymentsdk_sbp_bank_choose_title)
        viewBinding.headerView.setBrandIconVisible(false)
        viewBinding.progressResultView.setCloseCallback { viewModel.onCloseClicked() }

        viewBinding.banksListRecyclerView.layoutManager = LinearLayoutManager(context)
        viewBinding.banksListRecyclerView.setHasFixedSize(true)

        val isLight = requireContext().theme.resolveBoolean(R.attr.paymentsdk_is_light_theme, true)
        adapter = SbpAdapter(isLight)
        // With stable ids, RecyclerView relies on the adapter returning the same getItemId for the
        // same bank across updates.
        adapter.setHasStableIds(true)
        adapter.setOnRetry {
            viewModel.onRetryClicked()
        }
        adapter.setOnSearchQueryChanged {
            viewModel.onSearchQueryChanged(it)
        }
        viewBinding.banksListRecyclerView.adapter = adapter

        // Every text change, including the setText(null) done in renderState, refilters the
        // adapter with the raw text.
        viewBinding.searchInputLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                adapter.filter.filter(s)
                // A search event is created on each change but reported only when the field has
                // focus, so text set by code while unfocused is not reported.
                var cancellable: Cancellable? = XplatSdk.paymentEvents().searchTextChanged(s.toString())
                // Only report typing while the search field is focused
                if (viewBinding.searchInputLayout.editText?.hasFocus() != true) {
                    cancellable = null
                }
                cancellable?.report()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Gaining focus reports a search-focused event each time; losing focus reports nothing.
        viewBinding.searchInputLayout.editText?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                XplatSdk.paymentEvents().searchFocused().report()
            }
        }
        viewBinding.progressResultView.setOnCloseButtonVisible { viewModel.onSearchCloseClicked() }
        viewBinding.progressResultView.setOnProgressBarVisible { viewModel.onProgressBarShown() }

        // The host's pay button reads the adapter's current selection at click time, not when the
        // listener is set.
        callbacks.setOnPayClicked {
            viewModel.onBankSelected(adapter.selectedBank)
        }

        viewModel.onViewReady()
        observeViewModel()
    }

    private fun observeViewModel() {
        // Observers are bound to viewLifecycleOwner, so they stop when this view is destroyed,
        // even if the fragment instance lives on.
        viewModel.screenState.observe(viewLifecycleOwner) {
            renderState(it)
        }

        viewModel.buttonState.observe(viewLifecycleOwner) {
            updateButtonState(it)
        }

        viewModel.sbpIntent.observe(viewLifecycleOwner) {
            // The host returns false when it could not act on the intent, and the view model is
            // told so it can react.
            val isIntentHandled = callbacks.handleSbpIntent(it)
            if (!isIntentHandled) {
                viewModel.onIntentUnhandled()
            }
        }
    }

    /**
     * Idle only turns loading off and leaves the button state and error text as they are.
     */
    private fun updateButtonState(state: SbpViewModel.ButtonState) {
        when (state) {
            SbpViewModel.ButtonState.Idle -> {
                callbacks.setLoading(false)
            }

            is SbpViewModel.ButtonState.Loading -> {
                // Loading disables the button and shows the state's string resource as the
                // button's error text.
                callbacks.setLoading(true)
                callbacks.setButtonState(PaymentButtonView.State.Disabled())
                callbacks.showButtonError(getString(state.textResId))
            }
        }
    }

    @Suppress("LongMethod")
    private fun renderState(state: SbpViewModel.ScreenState) {
        val container: ViewGroup = viewBinding.root
        // The container is looked up from the window's root view, outside this fragment's own
        // layout. Assigning the result to a non-null ViewGroup throws if no such id exists.
        val containerLayout: ViewGroup = requireView().rootView.findViewById(R.id.container_layout)
        ViewUtils.beginContainerTransition(container, containerLayout)

        when (state) {
            is SbpViewModel.ScreenState.Content -> {
                viewBinding.headerView.visibility = View.VISIBLE
                viewBinding.progressResultView.visibility = View.GONE
                viewBinding.banksListRecyclerView.visibility = View.VISIBLE
                viewBinding.searchInputLayout.visibility = if (state.showSearch) View.VISIBLE else View.GONE
                // Clearing the text on every Content render also clears the adapter filter through
                // the TextWatcher above.
                viewBinding.searchInputLayout.editText?.setText(null)
                // The host is told about the reset only when the state asks for it.
                if (state.resetSearch) {
                    callbacks.onSearchReset()
                }
                // The query passed here comes from the state, separately from the text field that
                // was just cleared.
                adapter.updateBanks(state.banks, state.query)
            }
            is SbpViewModel.ScreenState.Error -> {
                // Error hands the message to the host and hides only the search field; header,
                // list and progress view keep their current visibility.
                callbacks.showError(state.message)
                viewBinding.searchInputLayout.visibility = View.GONE
            }
            is SbpViewModel.ScreenState.ProgressResult -> {
                viewBinding.headerView.visibility = View.GONE
                viewBinding.searchInputLayout.visibility = View.GONE
                viewBinding.progressResultView.visibility = View.VISIBLE
                viewBinding.progressResultView.setState(
                    ProgressResultView.State.Loading(
                        SdkConfigHolder.instance().progressConfig(),
                        state.message,
                    )
                )
                viewBinding.banksListRecyclerView.visibility = View.GONE
                // The host is notified only when the state carries notify set to true.
                if (state.notify) {
                    callbacks.onProgressResultShown()
                }
            }
            // Both failure states hide header, list and search and put a failure text into the
            // progress view, whose close button calls onCloseClicked.
            SbpViewModel.ScreenState.BankListLoadFailed -> {
                viewBinding.headerView.visibility = View.GONE
                viewBinding.banksListRecyclerView.visibility = View.GONE
                viewBinding.searchInputLayout.visibility = View.GONE
                viewBinding.progressResultView.setState(
                    ProgressResultView.State.Failure(
                        R.string.paymentsdk_sbp_failed_load_bank_list,
                    )
                )
            }
            SbpViewModel.ScreenState.BankAppOpenFailed -> {
                viewBinding.headerView.visibility = View.GONE
                viewBinding.banksListRecyclerView.visibility = View.GONE
                viewBinding.searchInputLayout.visibility = View.GONE
                viewBinding.progressResultView.setState(
                    ProgressResultView.State.Failure(
                        R.string.paymentsdk_sbp_bank_app_failed_open,
                    )
                )
            }
            is SbpViewModel.ScreenState.ShowMessage -> {
                callbacks.showMessage(state.message)
            }

            SbpViewModel.ScreenState.NoBankApps -> {
                callbacks.onNoBankApps()
            }

            SbpViewModel.ScreenState.Back -> {
                // Back goes through the activity's own back handling rather than popping this
                // fragment directly.
                requireActivity().onBackPressed()
            }
        }
    }

    /**
     * Host contract. Beyond the shared payment and error callbacks, it opens SBP intents, handles
     * the no-bank-apps case, reports whether state was restored, supplies the API objects and
     * hears about search resets.
     */
    interface SbpFragmentCallbacks : PaymentFragmentCallbacks, ErrorCallbacks {

        /**
         * Returns whether the intent was handled; false makes the fragment call onIntentUnhandled.
         */
        fun handleSbpIntent(intent: Intent): Boolean

        fun onNoBankApps()

        /**
         * Read once at the start of onViewCreated; true skips all setup.
         */
        val isStateRestored: Boolean

        val paymentCoordinator: PaymentCoordinator
        val paymentApi: PaymentApi

        fun onSearchReset()
    }

    /**
     * Carries the constructor inputs of SbpViewModel so the provider can build it.
     */
    class SbpViewModelFactory(
        private val paymentApi: PaymentApi,
        private val paymentCoordinator: PaymentCoordinator,
        private val email: String?,
        private val sbpOperation: SbpOperation,
        private val canGoBack: Boolean,
        private val sharedPreferences: SharedPreferences,
        private val selectedBankScheme: String?
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only SbpViewModel can be built; any other class makes error() throw
            // IllegalStateException.
            if (modelClass != SbpViewModel::class.java) {
                error("Unknown view model")
            }
            // The unchecked cast holds because the class was matched exactly above.
            return SbpViewModel(
                paymentApi,
                paymentCoordinator,
                email,
                sbpOperation,
                canGoBack,
                sharedPreferences,
                selectedBankScheme
            ) as T
        }
    }

    companion object {

        private const val ARG_EMAIL = "ARG_EMAIL"
        /**
         * The stored key text differs from the constant's name; writes and reads stay consistent
         * because both go through this constant.
         */
        private const val ARG_SBP_OPERATION = "ARG_BIND_SBP_TOKEN"
        private const val ARG_CAN_GO_BACK = "ARG_CAN_GO_BACK"
        private const val ARG_SELECTED_BANK_SCHEME = "ARG_SELECTED_BANK_SCHEME"

        /**
         * Pairs with onViewCreated: each value is stored under the key it is later read from, and
         * sbpOperation goes in as a Parcelable to match getParcelable.
         */
        fun newInstance(email: String?, sbpOperation: SbpOperation, canGoBack: Boolean, selectedBankScheme: String?): SbpFragment {
            val fragment = SbpFragment()
            fragment.arguments = bundleOf(
                ARG_EMAIL to email,
                ARG_SBP_OPERATION to sbpOperation,
                ARG_CAN_GO_BACK to canGoBack,
                ARG_SELECTED_BANK_SCHEME to selectedBankScheme
            )
            return fragment
        }
    }
}
