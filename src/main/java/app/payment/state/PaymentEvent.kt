/*
 * Closed set of payment events, so a when expression over them can be exhaustive; Labeled's
 * protected constructor leaves the title to subclasses.
 */
package app.payment.state

sealed class PaymentEvent {
    object Ready : PaymentEvent()
    object Dismissed : PaymentEvent()
    abstract class Labeled protected constructor() : PaymentEvent() {
        abstract val title: String
    }
    class OpenUrl(val url: String, val trustedUrls: List<String>) : PaymentEvent()
    class CardInfo(val cardId: Int, val cardSystem: String, val cardSuffix: String) : PaymentEvent()
}
