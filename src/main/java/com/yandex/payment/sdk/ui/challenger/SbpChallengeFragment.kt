/*
 * Drives the SBP challenge screen from the activity-scoped SbpChallengerViewModel. The view
 * model's challenge data chooses between two layouts: a random-amount layout with a tappable
 * bank-link description, and an SMS layout whose description follows the challenge state and asks
 * for a resend when tapped. The view model also supplies the input field's configuration and
 * listener, and a rejected result marks that field with an error. Every observer is tied to
 * viewLifecycleOwner, so they stop when the view is destroyed.
 */
package com.yandex.payment.sdk.ui.challenger

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.binding.SbpChallengerBinding
import com.yandex.payment.sdk.R
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.data.SbpChallengeInfo
import com.yandex.payment.sdk.core.utils.AppConfig
import com.yandex.payment.sdk.ui.BaseBindingFragment
import com.yandex.payment.sdk.ui.common.BindingModel
import com.yandex.payment.sdk.ui.view.ChallengerInputView
import com.yandex.xplat.payment.sdk.AnalyticsEvents
import com.yandex.xplat.payment.sdk.PsdkScreen
import res.FontLoader
import ui.support.CenteredImageSpan
import ui.support.ThemeAttributes

class SbpChallengeFragment: BaseBindingFragment<SbpChallengerBinding>() {

    private val viewModel by activityViewModels<SbpChallengerViewModel>()

    private fun setupViews(binding: SbpChallengerBinding) {
        binding.closeButton.setOnClickListener(::onSubmitClick)

        // The pair carries the SbpToken first and the SbpChallengeInfo second; only the
        // RandomAmount and SmsChallenge methods change the screen, and any other method leaves it
        // as inflated.
        viewModel.challengeDataLiveData.observe(viewLifecycleOwner) {
            when (it.second.method) {
                SbpChallengeInfo.SbpChallengeMethod.RandomAmount -> {
                    showRandomAmountChallenge(it.first)
                }
                SbpChallengeInfo.SbpChallengeMethod.SmsChallenge -> {
                    showSmsChallenge(it.second)
                }
                else -> {
                }
            }
        }
        observeChallengeResult()
    }

    private fun observeChallengeResult() {
        // Only an incorrect result reacts here; a correct one leaves the input view untouched.
        viewModel.resultInfo.observe(viewLifecycleOwner) {
            if (!it.isCorrect) {
                binding.inputView.showError()
            }
        }

        // Each emission reconfigures the same input view with the config and the callback that
        // receives the entered text.
        viewModel.inputModeLiveData.observe(viewLifecycleOwner) { (inputConfig, listener) ->
            showInput(inputConfig, listener)
        }
    }

    private fun onSubmitClick(view: View) {
        viewModel.onCleared()
    }

    private fun showRandomAmountChallenge(sbpToken: PaymentMethod.SbpToken) {
        with(binding) {
            titleTextView.setText(R.string.paymentsdk_challenger_amount_title)

            viewModel.reportEvent(AnalyticsEvents.tracker.screenShown(PsdkScreen.RANDOM_AMT_CHALLENGE))
            // The member name is taken in Russian only for a Russian locale, and either version
            // passes through sanitize before display.
            val name = AppConfig.sanitize(
                if (AppConfig.isRussianLocale()) {
                    sbpToken.memberNameRus
                } else {
                    sbpToken.memberName
                }
            )
            showAmountDescription(
                BindingModel(
                    memberName = name,
                    link = "${AppConfig.sanitize(sbpToken.memberId)}://"
                )
            )
        }
    }

    private fun showSmsChallenge(challengeInfo: SbpChallengeInfo) {
        val theme = requireContext().theme
        // The theme attribute defaults to true, so a theme that does not define it gets the light
        // secondary color.
        val secondaryColorId = if (
            ThemeAttributes.getBooleanAttr(
                theme,
                com.yandex.payment.sdk.ui.R.attr.paymentsdk_is_light_theme,
                true
            )
        ) {
            R.color.paymentsdk_textSecondaryLight
        } else {
            R.color.paymentsdk_textSecondaryDark
        }
        val secondaryColor = ContextCompat.getColor(requireContext(), secondaryColorId)
        viewModel.reportEvent(AnalyticsEvents.tracker.screenShown(PsdkScreen.SMS_CHALLENGE))
        val highlightColor = ContextCompat.getColor(
            requireContext(),
            R.color.paymentsdk_highlightColor
        )
        // A tap anywhere on the description asks the view model to resend the code, whatever state
        // the text currently shows.
        binding.descriptionTextView.setOnClickListener(::onResendClick)
        // Idle shows the SMS description in the highlight color, Verifying keeps the same text in
        // the secondary color, and Expired switches to the error text in the secondary color; any
        // other state leaves the text as it was.
        viewModel.challengeStateLiveData.observe(viewLifecycleOwner) {
            if (it is SbpChallengerViewModel.ChallengeState.IdleState) {
                binding.descriptionTextView.setText(
                    R.string.paymentsdk_challenger_sms_description
                )
                binding.descriptionTextView.setTextColor(highlightColor)
            } else if (it is SbpChallengerViewModel.ChallengeState.VerifyingState) {
                binding.descriptionTextView.setText(
                    R.string.paymentsdk_challenger_sms_description
                )
                binding.descriptionTextView.setTextColor(secondaryColor)
            } else if (it is SbpChallengerViewModel.ChallengeState.ExpiredState) {
                binding.descriptionTextView.setTextColor(secondaryColor)
                binding.descriptionTextView.setText(
                    R.string.paymentsdk_challenger_sms_description_error
                )
            }
        }
        // The subtitle inserts the phone from the challenge info into the string resource's format
        // argument.
        val smsTemplate = requireContext().getString(
            R.string.paymentsdk_challenger_sms_subtitle,
            challengeInfo.phone
        )
        binding.titleTextView.setText(R.string.paymentsdk_challenger_sms_title)
        binding.subtitleTextView.text = smsTemplate
    }

    private fun onResendClick(view: View) {
        viewModel.resendCode()
    }

    private fun showAmountDescription(model: BindingModel) {
        val descriptionTemplate = requireContext().getString(
            R.string.paymentsdk_challenger_amount_description
        )
        val name = model.memberName
        // For example, a template "Open in" (7 chars) and the name "Bank" give "Open in Bank -" of
        // length 14: the icon covers index 13, and the clickable span runs from 7 to 14, covering
        // the space, the name and the icon.
        val fullText = SpannableString("$descriptionTemplate $name -")
        val linkDrawable = FontLoader.getDrawable(
            resources,
            com.yandex.payment.sdk.ui.R.drawable.paymentsdk_ic_link,
            requireContext().theme
        )?.also {
            // An image span draws within the drawable's bounds, so without setting them to the
            // intrinsic size the icon would have no area to draw in.
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
        }
        val imageSpan = if (linkDrawable != null) CenteredImageSpan(linkDrawable) else null
        // The trailing character is replaced by the link icon
        fullText.setSpan(
            imageSpan,
            fullText.lastIndex,
            fullText.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        fullText.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The tap opens the link with ACTION_VIEW and reports to analytics whether an
                    // app was found to handle it.
                    val success = tryStartActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(model.link))
                    )
                    viewModel.reportEvent(
                        AnalyticsEvents.tracker.linkOpened(model.link, success)
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            },
            descriptionTemplate.length,
            fullText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        with(binding.descriptionTextView) {
            setText(fullText, TextView.BufferType.SPANNABLE)
            // LinkMovementMethod routes touches to the ClickableSpan; without it the link text
            // would not respond to taps.
            movementMethod = LinkMovementMethod()
        }
    }

    private fun showInput(
        inputConfig: ChallengerInputView.Config,
        listener: (String) -> Unit
    ) {
        binding.inputView.setup(
            inputConfig,
            listener
        )
    }

    /**
     * Returns false only when ActivityNotFoundException is thrown, meaning no installed app
     * handles the intent.
     */
    fun tryStartActivity(intent: Intent): Boolean {
        return try {
            activity?.startActivity(intent)
            true
        } catch (exception: ActivityNotFoundException) {
            false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = SbpChallengerBinding.inflate(inflater, container, false)
        // setBinding comes before setupViews because the observers and helpers read the inherited
        // binding property.
        setBinding(binding)
        setupViews(binding)
        return binding.root
    }

    companion object {
        /**
         * Creates the fragment with no arguments; all its data comes from the shared view model.
         */
        fun newInstance(): SbpChallengeFragment = SbpChallengeFragment()
    }
}
