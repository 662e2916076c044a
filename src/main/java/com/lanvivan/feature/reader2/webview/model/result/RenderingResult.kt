/*
 * Describes one rendering outcome: the viewport size plus an optional paged result or scroll
 * result, an optional elements list and an optional error string. Paged and scroll results each
 * carry a position, counts, chapter entries from the JSON key chapters and per-item entries from
 * items, whose itemuuid becomes the ItemInfo itemId. All nested types define structural equality,
 * hashing by the 31-multiplier scheme and a readable toString, and each type with a factory
 * companion offers a shared empty instance.
 */
package com.lanvivan.feature.reader2.webview.model.result

import com.google.gson.annotations.SerializedName
import com.lanvivan.reader.book.webview.model.result.ItemInfo

/**
 * Being a data class it still gets copy and componentN functions, but the equals, hashCode and
 * toString below replace the generated ones.
 */
data class RenderingResult(
    val viewport: ViewPort,
    val pages: PagesResult?,
    val scroll: ScrollResult?,
    val elements: List<*>?,
    val error: String?
) {
    class ViewPort(
        val width: Int,
        val height: Int
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ViewPort) return false
            if (width != other.width) return false
            if (height != other.height) return false

            return true
        }

        /**
         * Combines fields as 31 * width + height; for ViewPort(2, 3) that gives 65, since
         * Int.hashCode is the value itself.
         */
        override fun hashCode(): Int {
            var result = width.hashCode()
            result = 31 * result + height.hashCode()
            return result
        }

        override fun toString(): String {
            return "ViewPort(width=$width, height=$height)"
        }

        companion object factory {

            private val EMPTY = ViewPort(0, 0)

            val empty: ViewPort
                get() = EMPTY
        }

        /**
         * False whenever either side is zero or negative, so the empty ViewPort(0, 0) is never
         * valid.
         */
        val isValid: Boolean
            get() = width > 0 && height > 0
    }

    class PagesResult(
        val page: Int,
        val pages: Int,
        val columnsCount: Int,
        @SerializedName("chapters")
        val chapterInfoList: List<Any>,
        @SerializedName("items")
        val itemInfoList: List<PagingItemInfo>
    ) {
        /**
         * Pairs an item id read from itemuuid with a page number; equality needs both to match.
         */
        class PagingItemInfo(
            @SerializedName("itemuuid")
            override val itemId: String,
            val page: Int
        ) : ItemInfo {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PagingItemInfo) return false
                if (itemId != other.itemId) return false
                if (page != other.page) return false

                return true
            }

            override fun hashCode(): Int {
                var result = itemId.hashCode()
                result = 31 * result + page.hashCode()
                return result
            }

            override fun toString(): String {
                return "PagingItemInfo(itemId=$itemId, page=$page)"
            }
        }

        /**
         * Lists compare element by element, so the order of chapters and items matters.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PagesResult) return false
            if (page != other.page) return false
            if (pages != other.pages) return false
            if (columnsCount != other.columnsCount) return false
            if (chapterInfoList != other.chapterInfoList) return false
            if (itemInfoList != other.itemInfoList) return false

            return true
        }

        override fun hashCode(): Int {
            var result = page.hashCode()
            result = 31 * result + pages.hashCode()
            result = 31 * result + columnsCount.hashCode()
            result = 31 * result + chapterInfoList.hashCode()
            result = 31 * result + itemInfoList.hashCode()
            return result
        }

        override fun toString(): String {
            return "PagesResult(" +
                    "page=$page, " +
                    "pages=$pages, " +
                    "columnsCount=$columnsCount, " +
                    "chapterInfoList=$chapterInfoList, " +
                    "itemInfoList=$itemInfoList" +
                    ")"
        }
    }

    class ScrollResult(
        val offset: Double,
        val size: Int,
        val pages: Int,
        @SerializedName("chapters")
        val chapterInfoList: List<Any>,
        @SerializedName("items")
        val itemInfoList: List<ScrollItemInfo>
    ) {
        class ScrollItemInfo(
            @SerializedName("itemuuid")
            override val itemId: String,
            val offset: Double
        ) : ItemInfo {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ScrollItemInfo) return false
                if (itemId != other.itemId) return false
                // Doubles are compared with compareTo rather than ==, which treats NaN as equal to
                // itself and 0.0 as different from -0.0, matching Double.hashCode so equal objects
                // hash alike.
                if (offset.compareTo(other.offset) != 0) return false

                return true
            }

            override fun hashCode(): Int {
                var result = itemId.hashCode()
                result = 31 * result + offset.hashCode()
                return result
            }

            override fun toString(): String {
                return "ScrollItemInfo(itemId=$itemId, offset=$offset)"
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ScrollResult) return false
            // Same compareTo rule as ScrollItemInfo for the offset, keeping equals consistent with
            // hashing offset.hashCode().
            if (offset.compareTo(other.offset) != 0) return false
            if (size != other.size) return false
            if (pages != other.pages) return false
            if (chapterInfoList != other.chapterInfoList) return false
            if (itemInfoList != other.itemInfoList) return false

            return true
        }

        override fun hashCode(): Int {
            var result = offset.hashCode()
            result = 31 * result + size.hashCode()
            result = 31 * result + pages.hashCode()
            result = 31 * result + chapterInfoList.hashCode()
            result = 31 * result + itemInfoList.hashCode()
            return result
        }

        override fun toString(): String {
            return "ScrollResult(" +
                    "offset=$offset, " +
                    "size=$size, " +
                    "pages=$pages, " +
                    "chapterInfoList=$chapterInfoList, " +
                    "itemInfoList=$itemInfoList" +
                    ")"
        }
    }

    /**
     * Nullable parts are compared with !=, which in Kotlin handles null on either side: two nulls
     * match, one null and one value do not.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RenderingResult) return false
        if (viewport != other.viewport) return false
        if (pages != other.pages) return false
        if (scroll != other.scroll) return false
        if (elements != other.elements) return false
        if (error != other.error) return false

        return true
    }

    /**
     * Folds fields in order with the 31 multiplier, letting a null part add 0; with a viewport
     * hash of 65 and everything else null the result is 65 * 31^4 = 60028865, and larger sums wrap
     * silently in Int arithmetic.
     */
    override fun hashCode(): Int {
        return viewport.hashCode()
            .times(31)
            .plus(pages?.hashCode() ?: 0)
            .times(31)
            .plus(scroll?.hashCode() ?: 0)
            .times(31)
            .plus(elements?.hashCode() ?: 0)
            .times(31)
            .plus(error?.hashCode() ?: 0)
    }

    /**
     * Each property starts on its own line, so logged results read as a vertical list.
     */
    override fun toString(): String {
        return "RenderingResult(" +
                "\nviewport=$viewport," +
                "\npages=$pages," +
                "\nscroll=$scroll," +
                "\nelements=$elements," +
                "\nerror=$error" +
                ")"
    }

    /**
     * empty holds a zero-size viewport, no pages or scroll, an empty elements list and no error,
     * and the getter returns that one shared object on each read.
     */
    companion object factory {

        private val EMPTY = RenderingResult(
            viewport = ViewPort.empty,
            pages = null,
            scroll = null,
            elements = emptyList<Nothing>(),
            error = null
        )

        val empty: RenderingResult
            get() = EMPTY
    }
}
