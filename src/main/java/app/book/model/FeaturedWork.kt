/*
 * Holds an annotation together with the optional book and topic it features.
 */
package app.book.model

data class FeaturedWork(
    val annotation: String,
    val book: Book?,
    val topic: Topic?,
)
