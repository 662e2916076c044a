/*
 * Models the reader's current selection as one of three states: nothing selected, a live text
 * selection, or a selection showing a saved quote. The sealed base holds the start and end points,
 * a CFI, the text, the highlight rects, which handle is being dragged and where the context menu
 * should appear. Each subclass fills these through the base constructor. A quote selection gets
 * its CFI by parsing the quote's cfi string and its text from the quote content, and it always
 * reports no touching handle and a top menu. The TouchingPaw and ContextMenuPreferredPosition
 * enums link the dragged handle to where the menu is placed.
 */
package com.lanvivan.feature.reader2.components2.selection.model

import android.graphics.Rect
import com.lanvivan.core.model.Quote
import com.lanvivan.feature.cfi.Cfi
import geometry.PointUtils

/**
 * Represents the state of selection during reading book.
 *
 * It can be [EmptySelection], [TextSelection] with some data associated or [QuoteSelection]
 */
internal sealed class SelectionState(
    open val startPoint: PointUtils?,
    open val endPoint: PointUtils?,
    private val cfi: Cfi?,
    private val text: String,
    open val rects: List<Rect>,
    open val touchingPaw: TouchingPaw,
    open val contextMenuPreferredPosition: ContextMenuPreferredPosition,
) {

    /**
     * True only for START or END; EmptySelection and QuoteSelection pass NONE and never override
     * it, so they always give false.
     */
    val hasTouchingPaw: Boolean
        get() = touchingPaw != TouchingPaw.NONE

    object EmptySelection : SelectionState(
        null,
        null,
        null,
        "",
        emptyList(),
        TouchingPaw.NONE,
        ContextMenuPreferredPosition.TOP
    ) {

        /**
         * Equality depends on type alone, so any EmptySelection matches, and hashCode returns a
         * fixed constant to stay consistent with that.
         */
        override fun equals(other: Any?): Boolean = other is EmptySelection

        override fun hashCode(): Int = 1938120487

        override fun toString(): String = "Empty"
    }

    data class QuoteSelection(
        val quote: Quote,
        override val rects: List<Rect>,
        override val startPoint: PointUtils,
        override val endPoint: PointUtils
    ) : SelectionState(
        startPoint,
        endPoint,
        Cfi.parse(quote.cfi),
        quote.content,
        rects,
        TouchingPaw.NONE,
        ContextMenuPreferredPosition.TOP
    ) {

        override fun toString(): String = "QuoteSelection(quote=$quote, rects=$rects, " +
                "startPoint=$startPoint, endPoint=$endPoint)"
    }

    /**
     * Represents text selection during reading book.
     */
    data class TextSelection(
        override val startPoint: PointUtils,
        override val endPoint: PointUtils,
        val cfi: Cfi,
        val text: String,
        override val rects: List<Rect>,
        override val touchingPaw: TouchingPaw,

        override val contextMenuPreferredPosition: ContextMenuPreferredPosition,
        val granularity: Granularity,
        val activePointOffset: Int,
        val isSelectionLimitReached: Boolean,
    ) : SelectionState(startPoint, endPoint, cfi, text, rects, touchingPaw, contextMenuPreferredPosition) {

        override fun toString() = "TextSelection(startPoint=$startPoint, " +
                "endPoint=$endPoint, cfi=$cfi, text=$text, rects=$rects, " +
                "touchingPaw=$touchingPaw, contextMenuPreferredPosition=$contextMenuPreferredPosition, " +
                "granularity=$granularity, activePointOffset=$activePointOffset, " +
                "isSelectionLimitReached=$isSelectionLimitReached)"
    }

    enum class TouchingPaw {
        START,
        END,
        NONE;

        /**
         * Exchanges START and END and leaves NONE unchanged.
         */
        fun swap() = when (this) {
            START -> END
            END -> START
            NONE -> NONE
        }
    }

    enum class ContextMenuPreferredPosition(val isBottom: Boolean) {

        /**
         * Shows Context Menu above selection
         */
        TOP(false),

        /**
         * Shows Context Menu below selection
         */
        BOTTOM(true);

        companion object {

            /**
             * Only a dragged END handle puts the menu at BOTTOM; START and NONE both give TOP.
             */
            fun fromTouchingPaw(touchingPaw: TouchingPaw) = when (touchingPaw) {
                TouchingPaw.END -> BOTTOM
                else -> TOP
            }
        }
    }
}
