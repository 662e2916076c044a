package headers

import app.book.model.Book2

/**
 * The order the serial's episodes sheet opens in (its header's order icon): ascending, first episode first.
 * Written from its one caller (the book screen); the code states no other rule.
 */
fun Book2.toEpisodesHeader(): Boolean = true
