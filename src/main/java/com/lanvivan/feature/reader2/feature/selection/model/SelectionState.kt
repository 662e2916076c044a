/*
 * Models the reader's selection as a sealed hierarchy with three states: nothing selected, a free
 * text selection, or a selection of an existing quote. The base class carries what every state
 * shares: boundary points, highlight rects, the handle being touched and where the context menu
 * should appear. Its cfi and text stay private. TextSelection exposes its own copies of them,
 * while QuoteSelection takes them from its quote. Empty and QuoteSelection both fix the touched
 * handle to NONE and the menu to TOP.
 */
package com.lanvivan.feature.reader2.feature.selection.model

import android.graphics.Rect
import com.lanvivan.feature.cfi.Cfi
import com.lanvivan.feature.cfi.CfiFactory
import geometry.PointUtils
import quote.Quote2

/**
 * Represents the current selection state.
 */
sealed class SelectionState(
    open val startPoint: PointUtils?,
    open val endPoint: PointUtils?,
    private val cfi: Cfi?,
    private val text: String,
    open val rects: List<Rect>,
    open val touchingPaw: TouchingPaw,
    open val contextMenuPreferredPosition: ContextMenuPreferredPosition,
) {
    /**
     * Only a TextSelection can report true, because the other two states pass TouchingPaw.NONE.
     */
    val isTouching: Boolean
        get() = touchingPaw != TouchingPaw.NONE

    /**
     * The isBottom flag lets callers check the placement without comparing against the constants.
     */
    enum class ContextMenuPreferredPosition(val isBottom: Boolean) {
        TOP(false), BOTTOM(true);

        companion object {
            /**
             * Dragging the end handle puts the menu below (END gives BOTTOM, with isBottom true),
             * dragging the start handle puts it above, and NONE falls back to TOP.
             */
            fun fromTouchingPaw(touchingPaw: TouchingPaw) = when (touchingPaw) {
                TouchingPaw.START -> TOP
                TouchingPaw.END -> BOTTOM
                else -> TOP
            }
        }
    }

    /**
     * The null points, empty text and empty rect list stand for no selection.
     */
    data object Empty : SelectionState(
        startPoint = null,
        endPoint = null,
        cfi = null,
        text = "",
        rects = listOf(),
        touchingPaw = TouchingPaw.NONE,
        contextMenuPreferredPosition = ContextMenuPreferredPosition.TOP
    )

    /**
     * Free text selection with its displayed and real boundary points.
     */
    data class TextSelection(
        override val startPoint: PointUtils,
        override val endPoint: PointUtils,
        val realStartPoint: PointUtils,
        val realEndPoint: PointUtils,
        val cfi: Cfi,
        val text: String,
        override val rects: List<Rect>,
        override val touchingPaw: TouchingPaw,
        override val contextMenuPreferredPosition: ContextMenuPreferredPosition,
        val granularity: Granularity,
        val activePointOffset: Int,
        val isSelectionLimitReached: Boolean,
        val initialTouchingPawIsSet: Boolean,
    ) : SelectionState(
        startPoint = startPoint,
        endPoint = endPoint,
        cfi = cfi,
        text = text,
        rects = rects,
        touchingPaw = touchingPaw,
        contextMenuPreferredPosition = contextMenuPreferredPosition,
    )

    /**
     * Selection of an existing [quote]; its cfi and text are taken from the quote.
     */
    data class QuoteSelection(
        val quote: Quote2,
        override val rects: List<Rect>,
        override val startPoint: PointUtils,
        override val endPoint: PointUtils,
    ) : SelectionState(
        startPoint = startPoint,
        endPoint = endPoint,
        cfi = quote.cfi.let(CfiFactory::create),
        text = quote.text,
        rects = rects,
        touchingPaw = TouchingPaw.NONE,
        contextMenuPreferredPosition = ContextMenuPreferredPosition.TOP,
    )

    /**
     * Names which selection handle, if any, is being dragged.
     */
    enum class TouchingPaw {
        START, END, NONE;

        // NONE maps to itself, so calling swap twice always returns the original value.
        fun swap(): TouchingPaw = when (this) {
            START -> END
            END -> START
            NONE -> NONE
        }
    }
}
