package app.dialog.proto

/**
 * [sealed] Class describing parsing error.
 *
 * @property message error message.
 */
internal sealed class DialogContextError(
    val message: String,
) {
    /**
     * The only failure variant, carrying the decoder's error message.
     */
    class MessageError(message: String) : DialogContextError(message)
}
