/*
 * Shows a payment that continues after polling has started by rendering a view model's state into
 * a progress view and into calls on a host. The host must call setCallbacks before onCreate,
 * because without callbacks onCreate builds no view model and onViewCreated returns early. A
 * private factory builds the view model from holders that the host supplies. The fragment observes
 * the state on the view lifecycle: Loading shows the progress view, while Error and Status hide
 * progress and pass the result to the host.
 */
package payment.continuation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.binding.ContinueFragmentBinding
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.model.PaymentCallbacksHolder
import com.yandex.payment.sdk.model.PaymentPollingHolder
import com.yandex.payment.sdk.model.SdkComponentHolder
import com.yandex.payment.sdk.ui.BindingFragment
import com.yandex.payment.sdk.ui.R
import com.yandex.payment.sdk.ui.view.ProgressResultView
import ui.support.ThemeAttributes

internal class PaymentContinueFragment : BindingFragment<ContinueFragmentBinding>() {
    /**
     * Implemented by the host; the fragment and its view model send navigation, progress, error,
     * status and web-page requests through it rather than handling them.
     */
    interface ContinueCallbacks {
        fun getPaymentCallbacksHolder(): PaymentCallbacksHolder

        fun getPaymentPollingHolder(): PaymentPollingHolder

        fun setNavigationEnabled(isEnabled: Boolean)

        fun onChallengeRequired()

        fun openWebUrl(url: String, trustedUrls: List<String>)

        fun hideProgress()

        fun showError(error: PaymentKitError)

        fun showStatusMessage(statusResId : Int)

        fun showConfirmDialog()

        fun setInteractive(isInteractive: Boolean)
    }

    private var callbacks: ContinueCallbacks? = null

    /**
     * Read from the paymentsdk_showFooterOnSelectOnly theme attribute in onViewCreated; when true,
     * each rendered state also calls setInteractive(false).
     */
    private var footerOnSelectOnly: Boolean = false

    private lateinit var viewModel: PaymentContinueViewModel

    fun setCallbacks(callbacks: ContinueCallbacks?) {
        this.callbacks = callbacks
    }

    private fun renderState(state: PaymentContinueViewModel.ContinueState) {
        // A state that arrives while no callbacks are set is dropped.
        val callbacks = this.callbacks ?: return
        // Loading is matched by equality because it is a singleton object, while Error and Status
        // are classes matched with is.
        if (state == PaymentContinueViewModel.ContinueState.Loading) {
            binding.progressResultView.visibility = View.VISIBLE
            binding.progressResultView.setState(
                ProgressResultView.State.Loading(
                    SdkComponentHolder.getComponent().progressMessage,
                    false
                )
            )
            if (footerOnSelectOnly) {
                callbacks.setInteractive(false)
            }
        } else if (state is PaymentContinueViewModel.ContinueState.Error) {
            if (footerOnSelectOnly) {
                callbacks.setInteractive(false)
            }
            // In both result states progress is hidden before the host shows the error or the
            // status message.
            callbacks.hideProgress()
            callbacks.showError(state.error)
        } else if (state is PaymentContinueViewModel.ContinueState.Status) {
            if (footerOnSelectOnly) {
                callbacks.setInteractive(false)
            }
            callbacks.hideProgress()
            callbacks.showStatusMessage(state.statusRes)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without callbacks the lateinit viewModel is left unset.
        val callbacks = this.callbacks ?: return
        viewModel = ViewModelProvider(
            this,
            ViewModelFactory(callbacks.getPaymentCallbacksHolder(), callbacks.getPaymentPollingHolder(), callbacks)
        ).get(PaymentContinueViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ContinueFragmentBinding.inflateAndAttach(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val callbacks = this.callbacks ?: return
        // The activity's theme is used, and false applies when the attribute is not defined.
        val theme = requireActivity().theme
        footerOnSelectOnly = ThemeAttributes.getBooleanAttr(
            theme,
            R.attr.paymentsdk_showFooterOnSelectOnly,
            false
        )
        // Observing with viewLifecycleOwner stops rendering once the view is destroyed, and
        // LiveData sends its latest value to a new observer, so the state set in the view model's
        // init is rendered right away.
        viewModel.state.observe(viewLifecycleOwner) { renderState(it) }
        binding.progressResultView.setExitButtonCallback(callbacks::showConfirmDialog)
        // Disables host navigation; the exit wired here is the progress view's exit button, which
        // asks the host to show a confirm dialog.
        callbacks.setNavigationEnabled(false)
    }

    private class ViewModelFactory(
        private val paymentCallbacksHolder: PaymentCallbacksHolder,
        private val paymentPollingHolder: PaymentPollingHolder,
        private val callbacks: ContinueCallbacks
    ) : ViewModelProvider.Factory {

        /**
         * Only PaymentContinueViewModel is built, and any other class throws; the unchecked cast
         * holds because modelClass equals that class in the matching branch.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return when (modelClass) {
                PaymentContinueViewModel::class.java -> PaymentContinueViewModel(
                    paymentCallbacksHolder,
                    paymentPollingHolder,
                    callbacks
                ) as T
                else -> throw IllegalStateException("Unknown view model")
            }
        }
    }
}
