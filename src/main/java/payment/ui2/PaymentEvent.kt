/*
 * Closed set of payment UI events: text-field input, completion and focus changes, button
 * availability and presses, each tagged with its analytics name, plus a plain error string.
 */
package payment.ui2

import com.yandex.xplat.payment.sdk.ButtonNameForAnalytics
import com.yandex.xplat.payment.sdk.TextFieldNameForAnalytics

sealed class PaymentEvent {

    data class TextChange(
        val input: TextFieldNameForAnalytics,
    ) : PaymentEvent()

    data class Complete(
        val input: TextFieldNameForAnalytics,
    ) : PaymentEvent()

    data class FocusChange(
        val focus: Boolean,
        val input: TextFieldNameForAnalytics,
    ) : PaymentEvent()

    data class ButtonAvailable(
        val isAvailable: Boolean,
        val input: ButtonNameForAnalytics,
    ) : PaymentEvent()

    data class ButtonPressed(
        val input: ButtonNameForAnalytics,
    ) : PaymentEvent()

    data class Error(
        val error: String,
    ) : PaymentEvent()
}
