/*
 * Pairs an Item with its content text as one value.
 */
package app.reader.book

data class ItemWithContent(
    val item: Item,
    val content: String
)
