/*
 * Holds an entry's id, title, itemId, depth, optional tag and src; the companion offers an
 * all-blank EMPTY instance and DEFAULT_DEPTH.
 */
package app.toc

data class Chapter(
    val id: String,
    val title: String,
    val itemId: String,
    val depth: Int,
    val tag: String?,
    val src: String,
) {

    companion object {
        val EMPTY = Chapter(
            id = "",
            title = "",
            itemId = "",
            depth = 0,
            tag = null,
            src = "")

        /**
         * Matches the depth of 0 that EMPTY is built with.
         */
        const val DEFAULT_DEPTH = 0
    }
}
