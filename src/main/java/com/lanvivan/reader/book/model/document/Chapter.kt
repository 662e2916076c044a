/*
 * Holds one chapter's identifiers, title, depth, optional tag and source as an immutable data
 * class.
 */
package com.lanvivan.reader.book.model.document

data class Chapter(val id: String,
                   val title: String,
                   val itemId: String,
                   val depth: Int,
                   val tag: String?,
                   val src: String) {

    companion object {
        /**
         * Lets Java read EMPTY statically, without going through Companion.
         */
        @JvmStatic
        val EMPTY: Chapter = Chapter("", "", "", 0, null, "")

    }
}
