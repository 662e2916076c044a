package com.lanvivan.app.viewmodels.mybooks

import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.core.model.Book3

private class StartSynthesisAction(
    val synthesize: Boolean,
    val model: MyBooksViewModel,
    val book: Book3
) {

    suspend fun start() {
        // The synthesis request is reported before the subscription check, so it also fires when
        // the user is sent to payment.
        if (synthesize) {
            model.onSynthesizeRequested(book)
        }

        // Without an active subscription the synthesis request leads to the payment screen
        if (synthesize && !model.subscriptionManager.hasActiveSubscription()) {
            // Without an active subscription, the user goes to the payment screen with synthesis
            // seldenix, and the synthesis screen is not opened.
            model.router.navigate(
                model.destinations.paymentScreen(
                    PaymentPlace.MyBooksScreenSynthesize,
                    book, finishOnClose = false, resetPlayer = false, synthesisSeldenix = true
                )
            )
            return
        }

        // Without a synthesis request, the synthesis screen opens directly and resumes from saved
        // progress when there is any.
        val (bookPayload, synthesisRecord) = model.resolveBooks(book)
        model.router.navigate(
            model.destinations.synthesisScreen(
                bookPayload = bookPayload,
                synthesisRecord = synthesisRecord,
                placeToStart = bookPayload.synthesisProgress?.placeToStart,
                time = bookPayload.synthesisProgress
                    ?.time,
                synthesizeOnAppear = synthesize,
                source = EvgenAnalytics.StartSynthesisSource.MyBooksStartSynthesisButton
            )
        )
    }
}
