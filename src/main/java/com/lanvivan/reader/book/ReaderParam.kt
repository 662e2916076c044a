/*
 * Describes where the reader should open a book: at a bookmark, a chapter, a CFI location or a
 * progress fraction. Every variant passes isIgnoreHistory through the shared constructor, and
 * because the class is sealed a when over it can be exhaustive.
 */
package com.lanvivan.reader.book

import app.layout.model.Bookmark

sealed class ReaderParam(val isIgnoreHistory: Boolean) {

    class BookmarkParam(val bookmark: Bookmark, ignoreHistory: Boolean) : ReaderParam(ignoreHistory) {
        override fun toString(): String {
            return "BookmarkParam(bookmark=${bookmark}, ignoreHistory=${isIgnoreHistory})"
        }
    }

    /**
     * historyBookmarkToAdd and historyCfiToAdd default to null and may be omitted by callers.
     */
    class ChapterParam(
        val itemId: String,
        val chapterTag: String?,
        val historyBookmarkToAdd: Bookmark? = null,
        val historyCfiToAdd: String? = null,
        ignoreHistory: Boolean
    ) : ReaderParam(ignoreHistory) {
        override fun toString(): String {
            return "ChapterParam(itemId='$itemId', chapterTag=$chapterTag, ignoreHistory=$isIgnoreHistory, historyBookmarkToAdd = $historyBookmarkToAdd, historyCfiToAdd = $historyCfiToAdd)"
        }
    }

    /**
     * Only cfi, isOpenCentered, cfiText, ignoreHistory and progress lack defaults, and progress
     * may be null.
     */
    class CfiParam(
        val cfi: String,
        val isOpenCentered: Boolean,
        val cfiText: String?,
        ignoreHistory: Boolean,
        val bookmark: Bookmark? = null,
        val progress: Double?,
        val historyBookmarkToAdd: Bookmark? = null,
        val historyCfiToAdd: String? = null,
        val isHighlightCfi: Boolean = false,
        val isIlluminateCfi: Boolean = false,
    ) : ReaderParam(ignoreHistory) {

        /**
         * Construction throws IllegalArgumentException if progress is outside 0.0..1.0; null skips
         * the check, 1.0 passes and 1.2 throws.
         */
        init {
            require(progress == null || progress in 0.0..1.0) { "progress = $progress" }
        }

        override fun toString(): String {
            return "CfiParam(cfi='$cfi', openCentered=$isOpenCentered, cfiText=$cfiText, ignoreHistory=$isIgnoreHistory, bookmark = $bookmark, historyBookmarkToAdd = $historyBookmarkToAdd, historyCfiToAdd = $historyCfiToAdd, highlightCfi = $isHighlightCfi, illuminateCfi = $isIlluminateCfi)"
        }
    }

    class ProgressParam(val progress: Double, ignoreHistory: Boolean) : ReaderParam(ignoreHistory) {

        init {
            // Here progress is required, so every instance holds a fraction in 0.0..1.0; for
            // example -0.1 throws.
            require(progress in 0.0..1.0) { "progress = $progress" }
        }

        override fun toString(): String {
            return "ProgressParam(progress=$progress, ignoreHistory=$isIgnoreHistory)"
        }
    }
}
