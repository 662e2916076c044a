/*
 * Computes the top-left point, in viewport coordinates, for a measured menu view placed next to a
 * text selection. calculateMenuPosition first asks resolvePosition for a Position, trying
 * below-first or above-first depending on the active point. It then anchors to the selection start
 * or end point, offsets by menu height, margins and rootY, and subtracts scroll. Every check reads
 * live scroll and page size from the WebViewManager metrics.
 */
package com.lanvivan.reader.book.ui.page.contextmenu

import android.graphics.Point
import android.graphics.PointF
import android.view.View
import com.lanvivan.core.ui.utils.DimensionUtils
import com.lanvivan.core.ui.utils.ViewUtils
import com.lanvivan.reader.book.ui.ReaderViewMetrics
import com.lanvivan.reader.book.webview.manager.WebViewManager
import kotlin.math.max
import kotlin.math.min
import selection.ContextMenuSelection

/**
 * Calculates where to place the context menu overlay (floating toolbar) on screen
 * so it does not cover the selected text.
 */
open class ContextMenuPositionHelper(
    private val webViewManager: WebViewManager,
    private val offset: Int = DimensionUtils.dpToPx(94),
) {

    /**
     * Evaluated on each access, so scroll and page size always reflect the manager's current
     * metrics.
     */
    private val metrics: ReaderViewMetrics get() = webViewManager.metrics

    private fun fitsAbove(point: Point, view: View): Boolean {
        val viewportY = point.y - metrics.scrollY
        // Both margins, the measured height and offset must fit above the point; e.g. viewportY
        // 300, margins 8+8, height 120 and offset 94 leave 70, so it fits.
        val topSpace = viewportY - (ViewUtils.getMarginBottom(view) + ViewUtils.getMarginTop(view) + view.measuredHeight + offset)
        return topSpace >= 0
    }

    private fun fitsBelow(point: Point, view: View, extraOffset: Int): Boolean {
        val viewportY = point.y - metrics.scrollY
        // Only the top margin counts here, and the caller's rootY is passed in as the extra gap
        // below the point.
        return viewportY + extraOffset + ViewUtils.getMarginTop(view) + view.measuredHeight <= metrics.pageHeight
    }

    private fun isInViewport(point: Point): Boolean {
        val left = metrics.scrollX
        val top = metrics.scrollY
        val right = left + metrics.pageWidth
        val bottom = top + metrics.pageHeight
        // Bounds are inclusive, so a point exactly on a page edge counts as visible.
        return point.x in left..right && point.y in top..bottom
    }

    private fun isOffscreen(selection: ContextMenuSelection): Boolean {
        // True only when neither end is visible; one visible end still gets an anchored position.
        return !isInViewport(selection.startPoint.point) && !isInViewport(selection.endPoint.point)
    }

    private fun canPlaceAbove(selection: ContextMenuSelection, view: View): Boolean {
        val point = selection.startPoint.point
        return isInViewport(point) && fitsAbove(point, view)
    }

    private fun canPlaceBelow(selection: ContextMenuSelection, view: View, rootY: Int): Boolean {
        val point = selection.endPoint.point
        return isInViewport(point) && fitsBelow(point, view, rootY)
    }

    /**
     * DEFAULT anchors at the origin, so an offscreen selection's rawY starts at 0.
     */
    private fun getAnchorPoint(selection: ContextMenuSelection, position: Position): Point =
        when (position) {
            Position.END_BELLOW, Position.END_ABOVE -> selection.endPoint.point
            Position.START_BELLOW, Position.START_ABOVE -> selection.startPoint.point
            else -> Point(0, 0)
        }

    /**
     * When neither side fits, falls back to placing the menu above the end point.
     */
    private fun choosePositionBelowFirst(selection: ContextMenuSelection, view: View, rootY: Int): Position =
        when {
            isOffscreen(selection) -> Position.DEFAULT
            canPlaceBelow(selection, view, rootY) -> Position.END_BELLOW
            canPlaceAbove(selection, view) -> Position.START_ABOVE
            else -> Position.END_ABOVE
        }

    /**
     * Same checks in the opposite order; the fallback places the menu below the start point.
     */
    private fun choosePositionAboveFirst(selection: ContextMenuSelection, view: View, rootY: Int): Position =
        when {
            isOffscreen(selection) -> Position.DEFAULT
            canPlaceAbove(selection, view) -> Position.START_ABOVE
            canPlaceBelow(selection, view, rootY) -> Position.END_BELLOW
            else -> Position.START_BELLOW
        }

    /** Returns the top-left position for the menu view. */
    fun calculateMenuPosition(selection: ContextMenuSelection, view: View, rootY: Int): PointF {
        val marginHorizontal = ViewUtils.getMarginStart(view)
        val marginVertical = ViewUtils.getMarginTop(view)
        val menuWidth = view.measuredWidth
        val menuHeight = view.measuredHeight
        val pageWidth = metrics.pageWidth
        val scrollX = metrics.scrollX
        val scrollY = metrics.scrollY

        val position = selection.resolvePosition(view, rootY)
        val anchor = getAnchorPoint(selection, position)

        val rawY = when (position) {
            // Shifts up by the menu height plus twice the top margin; e.g. anchor y 500, height
            // 120 and margin 8 give 364.
            Position.START_ABOVE, Position.END_ABOVE -> anchor.y - (menuHeight + marginVertical * 2)
            // rootY is added as the same extra gap that fitsBelow checked.
            Position.START_BELLOW, Position.END_BELLOW -> anchor.y + rootY + marginVertical
            else -> anchor.y
        }
        // Converts to viewport space and keeps the top at least one top margin down.
        val y = max(marginVertical, rawY - scrollY)

        // Centers on the anchor; e.g. anchor x 50, width 200 and scrollX 0 give -50, so x falls
        // back to the start margin.
        val centeredX = anchor.x - (menuWidth / 2) - scrollX
        val x = if (centeredX >= 0)
            // Clamps so the right edge stays marginHorizontal inside the page width.
            min(centeredX, pageWidth - marginHorizontal - menuWidth)
        else
            marginHorizontal

        return PointF(x.toFloat(), y.toFloat())
    }

    /** Tries the place above first unless the active selection point is not the start one. */
    fun ContextMenuSelection.resolvePosition(view: View, rootY: Int): Position {
        val point = this.activePoint
        // A null activePoint is treated like the start point and takes the above-first order.
        return if (point != null && !isStartPoint(point)) {
            choosePositionBelowFirst(this, view, rootY)
        } else {
            choosePositionAboveFirst(this, view, rootY)
        }
    }

    /**
     * DEFAULT is returned only for offscreen selections.
     */
    enum class Position { START_ABOVE, START_BELLOW, END_ABOVE, END_BELLOW, DEFAULT }
}
