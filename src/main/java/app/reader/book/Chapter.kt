/*
 * Describes a chapter by id, title, item id, depth and source, with EMPTY as a shared blank
 * instance.
 */
package app.reader.book

data class Chapter(
        val id: String,
        val title: String,
        val itemId: String,
        val depth: Int,
        val src: String
) {

    companion object {

        @JvmStatic
        val EMPTY = Chapter("", "", "", 0, "")

    }

}
