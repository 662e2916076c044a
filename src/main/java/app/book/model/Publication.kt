package app.book.model

/** A text book or an audiobook: either side of an audio-text sync. */
sealed interface Publication
