package com.lanvivan.feature.reader2.paywall

import app.book.model.Book
import com.github.terrakok.cicerone.Router
import com.lanvivan.analytics.payment.PaymentPlace
import destinations.Destinations

/** Opens the paywall from the reader, for the book being read (null until it is loaded). */
class ReaderPaywall(
    private val router: Router,
    private val destinations: Destinations,
    private val currentBook: () -> Book?,
) {

    fun open(paymentPlace: PaymentPlace) {
        router.navigateTo(
            destinations.paywall(
                paymentPlace,
                currentBook(),
                bookIsOnlyForAnalytics = false,
                isTranslator = false,
                isSynthesis = false,
            ),
        )
    }
}
