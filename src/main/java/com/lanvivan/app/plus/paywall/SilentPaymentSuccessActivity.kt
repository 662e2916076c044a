/*
 * Shows a payment success screen that plays confetti for 8000 ms as soon as it is created, and
 * either of its two buttons closes it. The confetti view is created in code and attached to a
 * container from the inflated layout; its colours come from six colour resources.
 */
package com.lanvivan.app.plus.paywall

import com.lanvivan.architecture.activity.BaseActivity
import android.os.Bundle
import com.lanvivan.R
import com.lanvivan.common.android.ContextColors
import com.yandex.plus.pay.ui.api.confetti.ConfettiView
import confetti.BelveRenConfettiPreferences
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivitySilentPaymentSuccessBinding

@AndroidEntryPoint
class SilentPaymentSuccessActivity : BaseActivity() {

    private val binding by viewBindingDelegate(ActivitySilentPaymentSuccessBinding::inflate)

    /**
     * Resolves all six colours from resources again on each call; it is only called once per start
     * of the confetti.
     */
    private fun confettiColors(): List<Int> = listOf(
        getColor(R.color.plus_confetti_1),
        getColor(R.color.plus_confetti_2),
        getColor(R.color.plus_confetti_3),
        getColor(R.color.plus_confetti_4),
        getColor(R.color.plus_confetti_5),
        getColor(R.color.plus_confetti_6),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both buttons do the same thing: finish the activity, with no result set.
        binding.primaryButton.setOnClickListener { finish() }
        binding.secondaryButton.setOnClickListener { finish() }

        // savedInstanceState is not checked, so the confetti plays again whenever the activity is
        // recreated, for example after rotation.
        startConfetti()
    }

    private fun startConfetti() {
        val confetti = ConfettiView.create()
        // The layout's confettiView is only a host container; the view created above is attached
        // to it.
        confetti.attachTo(binding.confettiView)
        // Runs for 8000 ms; the ranges and the 12dp value feed BelveRenConfettiPreferences
        // positionally, so argument order matters.
        confetti.start(
            8_000L,
            BelveRenConfettiPreferences(
                100,
                confettiColors(),
                0..6,
                6..16,
                ContextColors.dp(12),
                false,
            ),
        )
    }
}
