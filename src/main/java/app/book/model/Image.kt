package app.book.model

/** The catalogue's image (cover, portrait): built once, as [Image2]. */
typealias Image = Image2
