package com.lanvivan.reader.book.webview.model.result

interface ChapterInfo {

    companion object {
        /**
         * An empty string is the shared marker for items that have no chapters.
         */
        const val CHAPTER_ID_FOR_ITEM_WITHOUT_CHAPTERS = ""
    }

    val id: String?
    val itemId: String

    /**
     * [CHAPTER_ID_FOR_ITEM_WITHOUT_CHAPTERS] is used as dummy chapterId
     * for items without chapters.
     */
    fun isItemContainsNoChapters(): Boolean {
        return id == CHAPTER_ID_FOR_ITEM_WITHOUT_CHAPTERS
    }
}
