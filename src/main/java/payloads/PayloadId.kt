package payloads

/**
 * The id of one outgoing calling message's payload, as its acknowledgement names it back. Written
 * from its callers (MessengerCallTransport, CallTransport's listeners).
 */
data class PayloadId(val value: String)
