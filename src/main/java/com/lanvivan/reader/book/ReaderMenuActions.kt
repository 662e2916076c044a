/*
 * Implements the reader menu callbacks by sending each button to the activity or its view model.
 * The subscribe and paywall clicks first log an analytics event that carries the current book's
 * uuid.
 */
package com.lanvivan.reader.book

import com.lanvivan.analytics.payment.PaymentPlace
import menu.ReaderMenuCallbacks

class ReaderMenuActions(
	private val activity: BookReaderActivity,
) : ReaderMenuCallbacks {
	override fun onSeriesClick() {
		activity.openSeriesList()
	}

	override fun onRecapClick() {
		activity.viewModel.openRecap()
	}

	override fun onSubscribeClick() {
		// Logs an open event before the payment screen is shown, so the event comes first.
		activity.logOpenBook("book", activity.viewModel.currentBook.uuid)

		activity.viewModel.showPayment(
			PaymentPlace.ReaderScreenButton,
		)
	}

	override fun onFirstChapterClick() {
		activity.viewModel.openFirstChapter()
	}

	override fun onMoreClick() {
		activity.refreshMoreMenu()
	}

	override fun onPaywallClick() {
		// Paywall clicks log a close event rather than an open event, then open the paywall with
		// isFromPlayer set to true.
		activity.logCloseBook("book", activity.viewModel.currentBook.uuid)
		activity.viewModel.openPaywall(isFromPlayer = true)
	}
}
