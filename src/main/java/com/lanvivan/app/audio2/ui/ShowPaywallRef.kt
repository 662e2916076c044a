/*
 * Passes a PaymentPlace to PlayerViewModel.showPaywall through a (PaymentPlace) -> Unit function
 * value and hands the caller's place over unchanged.
 */
package com.lanvivan.app.audio2.ui

import com.lanvivan.analytics.payment.PaymentPlace

private class ShowPaywallRef(private val viewModel: PlayerViewModel) : (PaymentPlace) -> Unit {
    private fun showPaywall2(place: PaymentPlace) {
        viewModel.showPaywall(place)
    }

    override fun invoke(place: PaymentPlace) {
        showPaywall2(place)
    }
}
