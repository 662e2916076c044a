/*
 * Suggest result: items with optional callback data, tagged with query id.
 */
package app.suggest

data class TextSuggest(
    val items: List<Item>,
    val queryId: String
) {

    data class Item(
        val text: String,
        val callbackData: String?
    )
}
