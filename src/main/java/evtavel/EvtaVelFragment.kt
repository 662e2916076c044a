/*
 * Shows a confirm-exit screen whose title depends on whether it was opened in a payment context,
 * and forwards its two button clicks to a view model shared at activity scope. Create it through
 * newInstance so the flag is in the arguments before onViewCreated reads them.
 */
package evtavel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import app.binding.ConfirmExitBinding
import callbacks.AdminsSearchManager
import callbacks.BindingModel
import com.yandex.payment.sdk.R
import com.yandex.payment.sdk.ui.BaseViewBindingFragment
import viewmodel.PaymentExitViewModel

internal class EvtaVelFragment : BaseViewBindingFragment<ConfirmExitBinding>(), BindingModel {

    /**
     * Scoped to the hosting activity, so clicks reach the same view model instance that the
     * activity and its other fragments observe.
     */
    private val viewModel: PaymentExitViewModel by activityViewModels()

    companion object {

        // Stored in arguments so the flag survives fragment recreation; building the fragment with
        // the plain constructor leaves no arguments, and requireArguments in onViewCreated would
        // throw.
        fun newInstance(isPaymentContext: Boolean): EvtaVelFragment {
            return EvtaVelFragment().apply {
                arguments = bundleOf("isPaymentContext" to isPaymentContext)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ConfirmExitBinding.inflate(inflater, container, false)
        // Handed to the base class before returning, since onViewCreated reads it back through
        // requireBinding.
        setBinding(binding)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val isPaymentContext = requireArguments().getBoolean("isPaymentContext", false)

        // A missing key defaults to false, so only an explicit true shows the cancel-payment
        // title; false shows the generic exit title.
        val titleResId = if (isPaymentContext) {
            R.string.paymentsdk_cancel_payment_title
        } else {
            R.string.paymentsdk_exit_title
        }

        with(requireBinding()) {
            titleConfirmExitTextView.setText(titleResId)
            hideButton.setOnClickListener {
                viewModel.onHideClick()
            }
            confirmButton.setOnClickListener {
                viewModel.onConfirmExitClick()
            }
        }
    }

    override fun setCallbacks(callbacks: AdminsSearchManager) {
        // This screen does not use the callbacks.
    }
}
