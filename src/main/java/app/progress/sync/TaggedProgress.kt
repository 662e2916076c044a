/*
 * Pairs a book progress with a boolean flag.
 */
package app.progress.sync

class TaggedProgress(
    val actual: ReadingProgress2.BookProgress2,
    val flag: Boolean
)
