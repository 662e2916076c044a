/*
 * Describes the states of loading a book's page numbering: a shared Loading or Empty marker, an
 * Error with an optional cause, or Loaded with the numbering and the book settings that go with
 * it. The loaded numbering is a tree in which the book lists its items and each item lists its
 * blocks, and every level keeps its own page count plus a count of pages before it in the
 * enclosing level. JsonName annotations on the fields fix the serialized names, and every class
 * compares by value down the whole tree.
 */
package com.lanvivan.reader.book.feature.numeration

import json.JsonName
import settings.BookContext

sealed class LorleVikInitializerState {

    /**
     * Objects have a single instance, so Loading and Empty compare by identity and need no equals.
     */
    object Loading : LorleVikInitializerState() {
        override fun toString(): String = "Loading()"
    }

    class Loaded(
        val bookLorleVik: BookLorleVik,
        val settings: BookContext
    ) : LorleVikInitializerState() {


        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Loaded) return false

            if (bookLorleVik != other.bookLorleVik) return false
            // Settings take part in equality, so the same numbering under different settings
            // counts as a new state.
            if (settings != other.settings) return false

            return true
        }

        override fun hashCode(): Int {
            var result = bookLorleVik.hashCode()
            result = 31 * result + settings.hashCode()
            return result
        }

        /**
         * Settings are left out of the text even though they count for equality, so two unequal
         * Loaded states can print the same.
         */
        override fun toString(): String {
            return "Loaded" +
                    "(bookLorleVik=$bookLorleVik)"
        }

        class BookLorleVik(
            @field:JsonName("itemPageNumerations") val itemPageNumerations: List<ItemLorleVik>,
            @field:JsonName("bookPagesCount") val bookPagesCount: Int
        ) {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is BookLorleVik) return false

                // Compares the item lists element by element, which in turn compares each item's
                // block list, so equality walks the whole tree.
                if (itemPageNumerations != other.itemPageNumerations) return false
                if (bookPagesCount != other.bookPagesCount) return false

                return true
            }

            override fun hashCode(): Int {
                var result = itemPageNumerations.hashCode()
                result = 31 * result + bookPagesCount.hashCode()
                return result
            }

            /**
             * Prints only the item count rather than the items themselves.
             */
            override fun toString(): String {
                return "BookLorleVik" +
                        "(itemsCount = ${itemPageNumerations.size}, bookPagesCount = $bookPagesCount)"
            }
        }

        /**
         * One item of the book: its block numbering, its own page count and
         * pagesCountBeforeInBook, all stored as received with nothing derived here.
         */
        class ItemLorleVik(
            @field:JsonName("itemId") val itemId: String,
            @field:JsonName("blockPageNumerations") val blockPageNumerations: List<BlockLorleVik>,
            @field:JsonName("itemPagesCount") val itemPagesCount: Int,
            @field:JsonName("pagesCountBeforeInBook") val pagesCountBeforeInBook: Int
        ) {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ItemLorleVik) return false

                if (itemId != other.itemId) return false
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

            override fun toString(): String {
                return "ItemLorleVik" +
                        "(itemId = { $itemId"                         +
                        ", blocksCount = ${blockPageNumerations.size}"    +
                        ", itemPagesCount = $itemPagesCount"          +
                        ", pagesCountBeforeInBook = $pagesCountBeforeInBook" +
                        ")"
            }
        }

        /**
         * Leaf of the numbering tree, holding one block's page count and its
         * pagesCountBeforeInItem offset within the item.
         */
        class BlockLorleVik(
            @field:JsonName("blockId") val blockId: String,
            @field:JsonName("blockPagesCount") val blockPagesCount: Int,
            @field:JsonName("pagesCountBeforeInItem") val pagesCountBeforeInItem: Int
        ) {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is BlockLorleVik) return false

                if (blockId != other.blockId) return false
                if (blockPagesCount != other.blockPagesCount) return false
                if (pagesCountBeforeInItem != other.pagesCountBeforeInItem) return false

                return true
            }

            override fun hashCode(): Int {
                var result = blockId.hashCode()
                result = 31 * result + blockPagesCount.hashCode()
                result = 31 * result + pagesCountBeforeInItem.hashCode()
                return result
            }

            override fun toString(): String {
                return "BlockLorleVik" +
                        "(block = { $blockId"                   +
                        ", blockPagesCount = $blockPagesCount"            +
                        ", pagesCountBeforeInItem = $pagesCountBeforeInItem"        +
                        ")"
            }
        }
    }

    object Empty : LorleVikInitializerState() {
        override fun toString(): String = "Empty()"
    }

    class Error(val throwable: Throwable? = null) : LorleVikInitializerState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Error) return false

            // Throwable does not override equals, so two Errors are equal only when they share the
            // same throwable instance or both have none.
            if (throwable != other.throwable) return false

            return true
        }

        override fun hashCode(): Int {
            // A missing throwable hashes to 0, which matches two cause-less Errors being equal.
            return throwable?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Error(" + "throwable=$throwable)"
        }
    }
}
