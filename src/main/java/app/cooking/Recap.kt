package app.cooking

/**
 * A cooked recap of a book: its id (sent with the reader's feedback) and its text.
 */
data class Recap(
    val recapId: String,
    val text: String,
)
