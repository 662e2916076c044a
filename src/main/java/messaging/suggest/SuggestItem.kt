/*
 * Holds one suggestion's display text and optional callback data, compared and hashed by value so
 * two items with equal fields count as the same.
 */
package messaging.suggest

internal class SuggestItem(
    val text: String, val callbackData: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuggestItem) return false

        if (text != other.text) return false
        if (callbackData != other.callbackData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        // A null callbackData adds 0 to the hash, so it still matches equals.
        result = 31 * result + (callbackData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TextSuggestItem(text=$text, callbackData=$callbackData)"
    }

}
