/*
 * Models the reader's current selection as one of three states: nothing selected, a stored quote
 * shown on the page, or a live text selection with drag handles. Each state holds display points,
 * highlight rectangles, which handle is being dragged and where the context menu should sit. The
 * empty and quote states fix the handle to NONE and the menu to TOP. The two data classes replace
 * the generated equals, hashCode and toString, so points go through the geometry helpers
 * samePointAs, pointHashCode and displayString.
 */
package com.lanvivan.feature.reader2.selection.api.model

import android.graphics.Point
import android.graphics.RectF
import com.lanvivan.feature.cfi.Cfi
import com.lanvivan.feature.cfi.toCfi
import com.lanvivan.feature.reader2.webview.model.js.selection.Granularity
import geometry.displayString
import geometry.pointHashCode
import geometry.samePointAs
import app.book.model.ReaderQuote

/**
 * Each subtype passes its values up through this constructor. The open properties are declared
 * again as overrides in the data classes, so callers read the subtype's own values.
 */
sealed class SelectionState(
    open val startPoint: Point?,
    open val endPoint: Point?,
    private val cfi: Cfi?,
    private val text: String,
    open val rects: List<RectF>,
    open val touchingPaw: TouchingPaw,
    open val contextMenuPreferredPosition: ContextMenuPreferredPosition
) {
    enum class ContextMenuPreferredPosition(val isBottom: Boolean) {
        TOP(isBottom = false),
        BOTTOM(isBottom = true);

        companion object {
            /**
             * Dragging the end handle puts the menu at the bottom, and dragging the start handle
             * or no handle puts it at the top. For example, END gives BOTTOM, whose isBottom is
             * true.
             */
            fun fromTouchingPaw(touchingPaw: TouchingPaw): ContextMenuPreferredPosition = when (touchingPaw) {
                TouchingPaw.START -> TOP
                TouchingPaw.END -> BOTTOM
                TouchingPaw.NONE -> TOP
            }
        }
    }

    enum class TouchingPaw {
        START, END, NONE;

        /**
         * Start and end trade places and NONE stays NONE, so calling swap twice returns the
         * original value.
         */
        fun swap(): TouchingPaw = when (this) {
            START -> END
            END -> START
            NONE -> NONE
        }
    }

    /**
     * This is false for EmptySelection and QuoteSelection, which always pass NONE, so only a
     * TextSelection can report true.
     */
    val hasTouchingPaw: Boolean
        get() = touchingPaw != TouchingPaw.NONE

    object EmptySelection : SelectionState(
        null, null, null, "", emptyList(), TouchingPaw.NONE, ContextMenuPreferredPosition.TOP
    ) {
        /**
         * Because this is an object, any EmptySelection is equal to it, and hashCode returns one
         * fixed value so equal instances hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is EmptySelection
        }

        override fun hashCode(): Int = -1648765527

        override fun toString() = "Empty"
    }

    /**
     * A quote has no drag handle, so it passes NONE and TOP to the base class, along with the
     * quote's cfi converted through toCfi and its content as text.
     */
    data class QuoteSelection(
        val quote: ReaderQuote,
        override val rects: List<RectF>,
        override val startPoint: Point,
        override val endPoint: Point,
    ) : SelectionState(
        startPoint, endPoint, quote.cfi.toCfi(), quote.content, rects, TouchingPaw.NONE,
        ContextMenuPreferredPosition.TOP
    ) {
        /**
         * Points are compared with samePointAs rather than Point.equals. hashCode mixes the same
         * four fields through pointHashCode, and the two must stay in step for hashed collections
         * to work.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is QuoteSelection) return false
            if (quote != other.quote) return false
            if (rects != other.rects) return false
            if (!startPoint.samePointAs(other.startPoint)) return false
            if (!endPoint.samePointAs(other.endPoint)) return false
            return true
        }

        override fun hashCode(): Int {
            // Folds the four fields with multiplier 31 in the order equals checks them. For
            // example, part hashes of 1, 2, 3 and 4 give ((1*31+2)*31+3)*31+4 = 31810.
            return ((quote.hashCode() * 31 + rects.hashCode()) * 31 + startPoint.pointHashCode()) * 31 +
                endPoint.pointHashCode()
        }

        override fun toString(): String {
            return "QuoteSelection(quote=$quote, rects=$rects, startPoint=${startPoint.displayString}, endPoint=${endPoint.displayString})"
        }
    }

    /**
     * realStartPoint and realEndPoint hold the points actually used for the selection,
     * while startPoint and endPoint are the displayed ones.
     *
     * @param granularity Unit by which the selection is extended
     *
     * @param activePointOffset Offset of the active point (start or end) after the selection range is first set.
     *
     * @param isSelectionLimitReached The flag indicating whether the selection has reached its limit
     *
     * @param initialTouchingPawIsSet The flag indicating whether the initial touching paw has been set.
     */
    data class TextSelection(
        override val startPoint: Point,
        override val endPoint: Point,
        val realStartPoint: Point,
        val realEndPoint: Point,
        val cfi: Cfi,
        val text: String,
        override val rects: List<RectF>,
        override val touchingPaw: TouchingPaw,
        override val contextMenuPreferredPosition: ContextMenuPreferredPosition,
        val granularity: Granularity,
        val activePointOffset: Int,
        val isSelectionLimitReached: Boolean,
        val initialTouchingPawIsSet: Boolean,
    ) : SelectionState(startPoint, endPoint, cfi, text, rects, touchingPaw, contextMenuPreferredPosition) {
        /**
         * Compares all thirteen constructor fields, the four points through samePointAs and the
         * rest with ==. Two selections that differ only in activePointOffset or in one flag are
         * therefore unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TextSelection) return false
            if (!startPoint.samePointAs(other.startPoint)) return false
            if (!endPoint.samePointAs(other.endPoint)) return false
            if (!realStartPoint.samePointAs(other.realStartPoint)) return false
            if (!realEndPoint.samePointAs(other.realEndPoint)) return false
            if (cfi != other.cfi) return false
            if (text != other.text) return false
            if (rects != other.rects) return false
            if (touchingPaw != other.touchingPaw) return false
            if (contextMenuPreferredPosition != other.contextMenuPreferredPosition) return false
            if (granularity != other.granularity) return false
            if (activePointOffset != other.activePointOffset) return false
            if (isSelectionLimitReached != other.isSelectionLimitReached) return false
            return initialTouchingPawIsSet == other.initialTouchingPawIsSet
        }

        /**
         * Folds every field that equals checks, in the same order, with multiplier 31, so any
         * field added to equals must be added here too.
         */
        override fun hashCode(): Int {
            var result = startPoint.pointHashCode()
            result = result * 31 + endPoint.pointHashCode()
            result = result * 31 + realStartPoint.pointHashCode()
            result = result * 31 + realEndPoint.pointHashCode()
            result = result * 31 + cfi.hashCode()
            result = result * 31 + text.hashCode()
            result = result * 31 + rects.hashCode()
            result = result * 31 + touchingPaw.hashCode()
            result = result * 31 + contextMenuPreferredPosition.hashCode()
            result = result * 31 + granularity.hashCode()
            result = result * 31 + activePointOffset.hashCode()
            result = result * 31 + isSelectionLimitReached.hashCode()
            result = result * 31 + initialTouchingPawIsSet.hashCode()
            return result
        }

        /**
         * The four points are printed through displayString rather than their own toString.
         */
        override fun toString(): String {
            return "TextSelection(startPoint=${startPoint.displayString}, endPoint=${endPoint.displayString}, realStartPoint=${realStartPoint.displayString}, realEndPoint=${realEndPoint.displayString}, cfi=$cfi, text=$text, rects=$rects, touchingPaw=$touchingPaw, contextMenuPreferredPosition=$contextMenuPreferredPosition, granularity=$granularity, activePointOffset=$activePointOffset, isSelectionLimitReached=$isSelectionLimitReached, initialTouchingPawIsSet=$initialTouchingPawIsSet)"
        }
    }
}
