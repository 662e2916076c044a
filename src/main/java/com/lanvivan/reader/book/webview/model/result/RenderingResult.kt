/*
 * Models the outcome of a webview rendering pass, with JsonName annotations mapping JSON keys such
 * as "chapters", "items" and "itemuuid" onto differently named fields. A result carries the
 * viewport size and, each nullable, paged data, scrolled data, elements and an error text. Paged
 * and scrolled data both list chapters and items against the page number or offset where each one
 * sits.
 */
package com.lanvivan.reader.book.webview.model.result

import json.JsonName

data class RenderingResult(
    val viewport: ViewPort,
    val pages: PagesResult?,
    val scroll: ScrollResult?,
    val elements: List<Element>?,
    val error: String?
) {

    /**
     * Puts each field on its own line, unlike the default one-line data class form.
     */
    override fun toString(): String =
        "RenderingResult(\nviewport=$viewport,\npages=$pages,\nscroll=$scroll,\nelements=$elements,\nerror=$error)"

    companion object {
        /**
         * The zero viewport makes EMPTY report isValid as false, and elements is an empty list
         * rather than null.
         */
        val EMPTY = RenderingResult(ViewPort.EMPTY, null, null, emptyList(), null)
    }

    data class ViewPort(
        val width: Int,
        val height: Int
    ) {

        /**
         * Both sides must be positive, so ViewPort(0, 500) is invalid.
         */
        val isValid: Boolean
            get() = width > 0 && height > 0

        companion object {
            val EMPTY = ViewPort(0, 0)
        }
    }

    data class PagesResult(
        val page: Int,
        val pages: Int,
        val columnsCount: Int,
        @field:JsonName("chapters")
        val chapterInfoList: List<PagingChapterInfo>,
        @field:JsonName("items")
        val itemInfoList: List<PagingItemInfo>
    ) {
        /**
         * The chapter id may be null, but the item id it points to is not.
         */
        data class PagingChapterInfo(
            override val id: String?,
            @field:JsonName("itemuuid")
            override val itemId: String,
            val page: Int
        ) : ChapterInfo

        data class PagingItemInfo(
            @field:JsonName("itemuuid")
            override val itemId: String,
            val page: Int
        ) : ItemInfo
    }

    /**
     * Positions here are Double offsets rather than the whole page numbers used by PagesResult.
     */
    data class ScrollResult(
        val offset: Double,
        val size: Int,
        val pages: Int,
        @field:JsonName("chapters")
        val chapterInfoList: List<ScrollChapterInfo>,
        @field:JsonName("items")
        val itemInfoList: List<ScrollItemInfo>
    ) {
        data class ScrollChapterInfo(
            override val id: String?,
            @field:JsonName("itemuuid")
            override val itemId: String,
            val offset: Double
        ) : ChapterInfo

        data class ScrollItemInfo(
            @field:JsonName("itemuuid")
            override val itemId: String,
            val offset: Double
        ) : ItemInfo
    }
}
