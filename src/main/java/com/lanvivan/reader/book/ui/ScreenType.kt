package com.lanvivan.reader.book.ui

import com.lanvivan.analytics.payment.PaymentPlace

/**
 * The reader screen a purchase is requested from, with the payment place it is reported as.
 */
enum class ScreenType(val paymentPlace: PaymentPlace) {
    READER(PaymentPlace.ReaderScreenButton),
    END_OF_PREVIEW(PaymentPlace.ReaderScreenEndOfPreview),
    MENU_DOWNLOAD(PaymentPlace.ReaderScreenMenuDownload),
    TRANSLATOR(PaymentPlace.ReaderScreenTranslator),
    SYNTHESIZE(PaymentPlace.ReaderScreenSynthesize),
    SEARCH(PaymentPlace.ReaderScreenSearch),
}
