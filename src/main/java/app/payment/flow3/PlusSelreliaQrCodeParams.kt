/*
 * Holds the URL for a QR code plus optional underline text.
 */
package app.payment.flow3

data class PlusSelreliaQrCodeParams(
    val url: String,
    val underlineText: String?
)
