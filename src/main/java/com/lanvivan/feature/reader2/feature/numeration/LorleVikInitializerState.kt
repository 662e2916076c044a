/*
 * Models the states of building the page numeration for a book: Loading and Empty are singletons,
 * Error carries an optional throwable, and Loaded carries the numeration tree plus settings. The
 * tree nests BookLorleVik, which holds a list of ItemLorleVik, each of which holds a list of
 * BlockLorleVik. The @SerializedName annotations fix the JSON keys Gson uses for each field.
 * Equality and hashing are written out by hand over the fields, so two Loaded states are equal
 * when the whole tree matches element by element and the settings are equal.
 */
package com.lanvivan.feature.reader2.feature.numeration

import com.google.gson.annotations.SerializedName

sealed class LorleVikInitializerState {

    /**
     * Loading and Empty are objects, so there is one instance of each and equality by identity is
     * all they need.
     */
    object Loading : LorleVikInitializerState() {
        override fun toString(): String {
            return "Loading()"
        }
    }

    /**
     * The throwable defaults to null, so an Error can be made with no cause at all.
     */
    class Error(val throwable: Throwable? = null): LorleVikInitializerState() {
        override fun toString(): String {
            return "Error(throwable=$throwable)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Error) return false
            // Throwable keeps Object's identity equals, so two Errors are equal only if they hold
            // the same throwable instance or both hold null.
            if (throwable != other.throwable) return false
            return true
        }

        override fun hashCode(): Int {
            // A null throwable hashes to 0, which matches equals, since every cause-less Error is
            // equal to every other.
            return throwable?.hashCode() ?: 0
        }
    }

    object Empty : LorleVikInitializerState() {
        override fun toString(): String {
            return "Empty()"
        }

    }

    /**
     * The settings take part in equals and hashCode, so a change to them alone makes a state
     * unequal to the one before.
     */
    class Loaded(
        val bookLorleVik: BookLorleVik,
        val settings: LorleVikSettings
    ): LorleVikInitializerState() {

        class BlockLorleVik(
            @SerializedName("blockId") val blockId: String,
            @SerializedName("blockPagesCount") val blockPagesCount: Int,
            @SerializedName("pagesCountBeforeInItem") val pagesCountBeforeInItem: Int,
        ) {

            override fun toString(): String {
                return "BlockLorleVik(" +
                    "block = { " +
                    "$blockId, blockPagesCount = $blockPagesCount, " +
                    "pagesCountBeforeInItem = $pagesCountBeforeInItem" +
                    ")"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is BlockLorleVik) return false
                if (blockId != other.blockId) return false
                if (blockPagesCount != other.blockPagesCount) return false
                if (pagesCountBeforeInItem != other.pagesCountBeforeInItem) return false
                return true
            }

            /**
             * This combines the three fields with the usual multiply-by-31 scheme, so blocks that
             * are equal by the checks above also get equal hashes.
             */
            override fun hashCode(): Int {
                var result = blockId.hashCode()
                result = 31 * result + blockPagesCount.hashCode()
                result = 31 * result + pagesCountBeforeInItem.hashCode()
                return result
            }

        }

        class ItemLorleVik(
            @SerializedName("itemId") val itemId: String,
            @SerializedName("blockPageNumerations") val blockPageNumerations: List<BlockLorleVik>,
            @SerializedName("itemPagesCount") val itemPagesCount: Int,
            @SerializedName("pagesCountBeforeInBook") val pagesCountBeforeInBook: Int, // сколько страниц до источника в книге
        ) {

            /**
             * Only the size of the block list is printed, not the blocks themselves, which keeps
             * the text short for items with many blocks.
             */
            override fun toString(): String {
                return "ItemLorleVik(" +
                    "itemId = { " +
                    "$itemId, blocksCount = ${blockPageNumerations.size}, " +
                    "itemPagesCount = $itemPagesCount, pagesCountBeforeInBook = $pagesCountBeforeInBook" +
                    ")"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ItemLorleVik) return false
                if (itemId != other.itemId) return false
                // List equality compares size and then each BlockLorleVik in order with its
                // equals, so the same blocks in another order make the items unequal.
                if (blockPageNumerations != other.blockPageNumerations) return false
                if (itemPagesCount != other.itemPagesCount) return false
                if (pagesCountBeforeInBook != other.pagesCountBeforeInBook) return false
                return true
            }

            override fun hashCode(): Int {
                var result = itemId.hashCode()
                result = 31 * result + blockPageNumerations.hashCode()
                result = 31 * result + itemPagesCount.hashCode()
                result = 31 * result + pagesCountBeforeInBook.hashCode()
                return result
            }
        }

        class BookLorleVik(
            @SerializedName("itemPageNumerations") val itemPageNumerations: List<ItemLorleVik>,
            @SerializedName("bookPagesCount") val bookPagesCount: Int
        ) {

            /**
             * The items are printed only as a count.
             */
            override fun toString(): String {
                return "BookLorleVik(itemsCount = ${itemPageNumerations.size}, bookPagesCount = $bookPagesCount)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is BookLorleVik) return false
                if (itemPageNumerations != other.itemPageNumerations) return false
                if (bookPagesCount != other.bookPagesCount) return false
                return true
            }

            override fun hashCode(): Int {
                // Example: an empty item list hashes to 1 under the List contract, so with
                // bookPagesCount 5 the result is 31 * 1 + 5 = 36.
                var result = itemPageNumerations.hashCode()
                result = 31 * result + bookPagesCount.hashCode()
                return result
            }

        }

        /**
         * Settings are left out of this text even though equals and hashCode include them.
         */
        override fun toString(): String {
            return "Loaded(bookLorleVik=$bookLorleVik)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Loaded) return false
            if (bookLorleVik != other.bookLorleVik) return false
            if (settings != other.settings) return false
            return true
        }

        override fun hashCode(): Int {
            var result = bookLorleVik.hashCode()
            result = 31 * result + settings.hashCode()
            return result
        }

    }

}
