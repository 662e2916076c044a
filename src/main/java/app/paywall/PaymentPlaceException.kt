package app.paywall

import app.reader.errors.AppException
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.reader.book.ReaderEntryPoint
import com.lanvivan.reader.book.ReaderMarker

// Error carrying the payment place reported by the paywall manager
internal class PaymentPlaceException(val paymentPlace: PaymentPlace) : AppException(), ReaderMarker,
    ReaderEntryPoint
