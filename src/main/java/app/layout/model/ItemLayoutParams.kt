/*
 * Pairs an item id with an HTML head string, compared by value.
 */
package app.layout.model

data class ItemLayoutParams(
    val itemId: String,
    val htmlHead: String,
)
