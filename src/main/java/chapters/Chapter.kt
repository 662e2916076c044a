package chapters

/**
 * A chapter of the open book's table of contents: its id, title and where it starts, as a CFI and
 * as a fraction of the book (0..1).
 */
data class Chapter(val id: String, val title: String, val cfi: String, val position: Double)
