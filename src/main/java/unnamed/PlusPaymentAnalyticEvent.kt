/*
 * Builds an event map whose scheme_name is always plus_payment_analytic, plus the given id,
 * timestamp and puid.
 */
package unnamed

internal class PlusPaymentAnalyticEvent(eventId: String, timestamp: Long, puid: String) {

    val params: Map<String, Any> = mapOf(
        "scheme_name" to "plus_payment_analytic",
        "event_id" to eventId,
        "timestamp" to timestamp,
        "puid" to puid,
    )
}
