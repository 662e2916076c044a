/*
 * Creates card-entry screens whose views take their styles from the theme resource given at
 * construction, by wrapping each incoming context in that theme before building the view.
 */
package com.yandex.payment.sdk.ui

import android.content.Context
import android.view.ContextThemeWrapper
import scan.CardScannerLauncher
import com.yandex.payment.sdk.core.data.CardValidationConfig
import com.yandex.payment.sdk.ui.view.card.CardPaymentScreen
import com.yandex.payment.sdk.ui.view.card.CardScreenView
import com.yandex.xplat.payment.sdk.EventReporter

internal class CardViewFactory(private val themeResId: Int) : PaymentViewFactory {

    override fun createPaymentScreen(
        context: Context,
        mode: CardInputMode,
        validationConfig: CardValidationConfig,
        cardScanner: CardScannerLauncher?,
        eventReporter: EventReporter,
        showHints: Boolean
    ): PaymentScreen2 {
        // A new wrapper is made on each call, so the caller's own context and theme stay
        // unchanged.
        val themedContext = ContextThemeWrapper(context, themeResId)
        val cardPaymentScreen = CardPaymentScreen(themedContext)
        // The screen is configured here, so callers receive it already set for the mode,
        // validation rules, optional scanner and hint display.
        cardPaymentScreen.setup(mode, validationConfig, cardScanner, eventReporter, showHints)
        return cardPaymentScreen
    }

    override fun createScreenView(context: Context): ScreenView {
        val themedContext = ContextThemeWrapper(context, themeResId)
        return CardScreenView(themedContext)
    }
}
