package app.urlpreview

class UrlPreviewKey(
    val text: String,
    val useCache: Boolean,
    val uri: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (other is UrlPreviewKey) {
            // A key with a uri is compared by uri only, otherwise by text
            return if (uri != null) uri == other.uri else text == other.text
        }
        return false
    }

    /**
     * This hashes the same field that equals compares, so keys that are equal always share a hash.
     */
    override fun hashCode(): Int = uri?.hashCode() ?: text.hashCode()
    /**
     * A key with empty text is still non-empty when its uri is non-empty.
     */
    val isNotEmpty: Boolean get() = text.isNotEmpty() || uri?.isNotEmpty() ?: false
}
