/*
 * Places a context menu view beside a text selection on a reader page and returns its top-left
 * offset relative to the page. calculateMenuLocation asks resolvePosition which selection endpoint
 * to anchor on and whether the menu goes above or below it. It then turns that endpoint into
 * clamped x and y offsets. Page bounds come from the WebViewManager's PageMetrics, and the view
 * must already be measured.
 */
package com.lanvivan.feature.reader2.ui.page.contextmenu

import android.graphics.Point
import android.graphics.PointF
import android.view.View
import com.lanvivan.common.android.Dimens
import com.lanvivan.common.android.ViewSizes
import com.lanvivan.feature.reader2.ui.PageMetrics
import mf.Selection
import tf.WebViewManager

internal open class ContextMenuPositionHelper(
    private val webViewManager: WebViewManager,
    private val spacing: Int = Dimens.dpToPx(94)
) {
    /**
     * Re-read from webViewManager on every access and never cached, so each check uses the page
     * geometry at call time.
     */
    private val pageMetrics: PageMetrics
        get() = webViewManager.pageMetrics

    /**
     * Uses the constructor spacing, not a caller's value; e.g. point.y 300, top 100, margins 8+8,
     * height 120, spacing 94 gives 200 - 230 = -30, so it does not fit.
     */
    private fun fitsAbove(point: Point, view: View): Boolean =
        point.y - pageMetrics.top - (ViewSizes.topMargin(view) + ViewSizes.bottomMargin(view) + view.measuredHeight + spacing) >= 0

    /**
     * Checks that the menu's bottom stays within the page height; only the top margin is counted.
     */
    private fun fitsBelow(point: Point, view: View, spacing: Int): Boolean {
        val relativeY = point.y - pageMetrics.top
        return relativeY + spacing + ViewSizes.topMargin(view) + view.measuredHeight <= pageMetrics.height
    }

    /**
     * Both ranges are inclusive, so a point exactly on a page edge counts as inside.
     */
    private fun isInsidePage(point: Point): Boolean =
        point.x in pageMetrics.left..(pageMetrics.left + pageMetrics.width) &&
        point.y in pageMetrics.top..(pageMetrics.top + pageMetrics.height)

    private fun isSelectionOutside(selection: Selection): Boolean =
        !isInsidePage(selection.start.point) && !isInsidePage(selection.end.point)

    private fun startFitsAbove(selection: Selection, view: View): Boolean {
        val point = selection.start.point
        return isInsidePage(point) && fitsAbove(point, view)
    }

    private fun endFitsBelow(selection: Selection, view: View, spacing: Int): Boolean {
        val point = selection.end.point
        return isInsidePage(point) && fitsBelow(point, view, spacing)
    }

    enum class Position { START_ABOVE, START_BELLOW, END_ABOVE, END_BELLOW, DEFAULT }

    fun calculateMenuLocation(selection: Selection, view: View, spacing: Int): PointF {
        val marginStart = ViewSizes.startMargin(view)
        val marginTop = ViewSizes.topMargin(view)
        val width = view.measuredWidth
        val height = view.measuredHeight
        val pageWidth = pageMetrics.width
        val pageLeft = pageMetrics.left
        val pageTop = pageMetrics.top

        val pos = selection.resolvePosition(view, spacing)
        val point = anchorPoint(selection, pos)

        val y = when (pos) {
            Position.START_ABOVE, Position.END_ABOVE -> point.y - (height + marginTop * 2)
            Position.START_BELLOW, Position.END_BELLOW -> point.y + spacing + marginTop
            Position.DEFAULT -> point.y
        }.let { maxOf(marginTop, it - pageTop) }

        // Centres on the anchor and clamps to the page: with pageLeft 20, pageWidth 1000, width
        // 200, marginStart 16, point.x 500 gives 380, point.x 1000 gives 880 clamped to 784, and
        // point.x 50 gives -70, replaced by 16.
        val x = (point.x - width / 2 - pageLeft).let { if (it >= 0) minOf(it, pageWidth - marginStart - width) else marginStart }
        return PointF(x.toFloat(), y.toFloat())
    }

    /**
     * If active is non-null and not contained in the selection, the end-first order is used;
     * otherwise the start-first order.
     */
    fun Selection.resolvePosition(view: View, spacing: Int): Position =
        this.active?.takeIf { !this.contains(it) }?.let { resolveEndPosition(this, view, spacing) }
            ?: resolveStartPosition(this, view, spacing)

    private fun resolveEndPosition(selection: Selection, view: View, spacing: Int): Position =
        when {
            isSelectionOutside(selection) -> Position.DEFAULT
            endFitsBelow(selection, view, spacing) -> Position.END_BELLOW
            startFitsAbove(selection, view) -> Position.START_ABOVE
            else -> Position.END_ABOVE
        }

    private fun resolveStartPosition(selection: Selection, view: View, spacing: Int): Position =
        when {
            isSelectionOutside(selection) -> Position.DEFAULT
            startFitsAbove(selection, view) -> Position.START_ABOVE
            endFitsBelow(selection, view, spacing) -> Position.END_BELLOW
            else -> Position.START_BELLOW
        }

    private fun anchorPoint(selection: Selection, pos: Position): Point =
        when (pos) {
            Position.START_ABOVE, Position.START_BELLOW -> selection.start.point
            Position.END_ABOVE, Position.END_BELLOW -> selection.end.point
            // With this anchor, y becomes max(marginTop, -pageTop).
            Position.DEFAULT -> Point(0, 0)
        }
}
