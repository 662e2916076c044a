package app.translation

/**
 * A book's translation language pair (source and target language codes).
 */
data class ChatHandler(val from: String, val to: String)
