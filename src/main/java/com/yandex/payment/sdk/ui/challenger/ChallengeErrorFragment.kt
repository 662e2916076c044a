/*
 * Shows the final error screen of the challenge flow. It shares the activity-scoped
 * SbpChallengerViewModel with the other challenger fragments, takes its description text from the
 * events that view model emits, and passes the close button tap back to it.
 */
package com.yandex.payment.sdk.ui.challenger

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.binding.SbpChallengerNoAttemptsBinding
import com.yandex.payment.sdk.R
import com.yandex.payment.sdk.ui.BaseBindingFragment

internal class ChallengeErrorFragment : BaseBindingFragment<SbpChallengerNoAttemptsBinding>() {

    private val viewModel by activityViewModels<SbpChallengerViewModel>()

    private fun setupViews(binding: SbpChallengerNoAttemptsBinding) {
        binding.errorCloseButton.setOnClickListener(::onRetryClick)
        // Only CodeRejectedEvent and PaymentErrorEvent change the description; every other event
        // is ignored, so the layout keeps whatever text it was inflated with.
        viewModel.eventsLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is SbpChallengerViewModel.ChallengeEvent.CodeRejectedEvent -> {
                    showErrorText(REASON_REJECTED)
                }
                is SbpChallengerViewModel.ChallengeEvent.PaymentErrorEvent -> {
                    showErrorText(REASON_WITHDRAW)
                }
                else -> {
                }
            }
        }
    }

    private fun onRetryClick(view: View) {
        viewModel.onInputCleared()
    }

    /**
     * The reason codes are private tags compared only here; an unmatched value leaves the text
     * unchanged.
     */
    private fun showErrorText(reason: Int) {
        when (reason) {
            REASON_REJECTED -> {
                binding.errorDescription.setText(
                    R.string.paymentsdk_challenger_no_attempts_error_desc
                )
            }
            REASON_WITHDRAW -> {
                binding.errorDescription.setText(
                    R.string.paymentsdk_challenger_withdraw_error_desc
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SbpChallengerNoAttemptsBinding.inflate(inflater, container, false)
        // setBinding must run before setupViews, because showErrorText reads the inherited binding
        // property rather than the local one.
        setBinding(binding)
        setupViews(binding)
        return binding.root
    }

    companion object {

        private const val REASON_REJECTED = 10
        private const val REASON_WITHDRAW = 11
    }
}
