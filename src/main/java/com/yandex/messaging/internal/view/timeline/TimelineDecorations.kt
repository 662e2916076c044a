/*
 * Lays out and paints a chat timeline in a RecyclerView. getItemOffsets only sets each row's
 * horizontal padding and leaves outRect empty. The OffsetCalculator methods add up vertical space
 * from four parts: author spacing, date header, missed-history gap and separator height. onDraw
 * walks the children and paints row backgrounds, inline dates, loading indicators, selection and
 * highlight fills, separators and author badges. It also records where the next inline date sits,
 * and onDrawOver later reads that to place the sticky date. The calculate methods need the
 * RecyclerView that getItemOffsets or onDraw stored, and the setters change what later passes
 * measure and draw.
 */
package com.yandex.messaging.internal.view.timeline

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.withSave
import androidx.recyclerview.widget.RecyclerView
import app.common.DateFormatter
import app.common.TimeProvider
import app.platform2.ColorUtils
import app.ui.util.intDpToPx
import app.ui.util.intSpToPxFloat
import app.ui.util.intSpToPx
import com.yandex.messaging.R
import com.yandex.messaging.TimeUtils
import com.yandex.messaging.support.view.timeline.OffsetCalculator
import com.yandex.messaging.support.view.timeline.OffsetResult
import com.yandex.messaging.ui.timeline.TimelineBackgroundDrawables
import common.MessageComparisonContext
import font.TypefaceProvider
import androidx.core.math.MathUtils
import com.lanvivan.common.android.resolveColorAttr
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min

class TimelineDecorations @Inject constructor(
    activity: Activity,
    private val clock: TimeProvider,
    typefaceProvider: TypefaceProvider,
    private val timelineBubbles: TimelineBackgroundDrawables,
    private val chatItemHighlighter: MessageHighlighter,
    private val missedHistoryDecoration: LoadingTextPainter,
    private val chatTimelineLogger: ChatOpenTracker,
    private val threadHeaderSeparator: ActivityTimelineHost,
    private val authorDecoration: AuthorBadgeDecoration,
    private val timelineItemOffsets: TimelineOffsetCalculator,
) : RecyclerView.ItemDecoration(), OffsetCalculator {
    /**
     * Captured from the latest getItemOffsets or onDraw call. The measure methods throw if they run
     * before either has set it, and findItemAt and findAuthorAt return null in that case.
     */
    private var recyclerView: RecyclerView? = null

    /** What the rows' status values are compared within (their checks read nothing from it). */
    private val comparisonContext = MessageComparisonContext()

    private val resources = activity.resources
    private val hitRect = Rect()
    private val textBounds = Rect()
    private val stickyBackgroundRect = Rect()

    private val baseMessageOffset =
        resources.getDimensionPixelSize(R.dimen.chat_timeline_base_message_offset)
    /**
     * Example: after a swipeable row with no author offset, the next row gets largeOffset, 24dp;
     * with an author offset it gets that offset plus 16dp; a swipeable last row gets 18dp more
     * below it; two equivalent rows get 12dp between them.
     */
    private val smallOffset = intDpToPx(12)
    private val mediumOffset = intDpToPx(16)
    private val bubbleOffset = intDpToPx(18)
    private val largeOffset = intDpToPx(24)

    /**
     * Centre alignment makes drawText treat x as the middle of the label, so every date is drawn
     * at parent.width * 0.5f.
     */
    private val dateTextPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = intSpToPxFloat(13)
        color = activity.resolveColorAttr(R.attr.messagingCommonTextSecondaryColor)
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        typeface = typefaceProvider.getRegular()
    }

    /**
     * Starts as a copy of dateTextPaint; setStickyAlpha gives it 255 minus the sticky alpha, so
     * the inline date fades out as the sticky label fades in.
     */
    private val fadingTextPaint = Paint(dateTextPaint)
    private val dateTopMargin =
        resources.getDimensionPixelSize(R.dimen.chat_timeline_date_top_margin)
    private val dateBottomMargin =
        resources.getDimensionPixelSize(R.dimen.chat_timeline_date_bottom_margin)
    private val stickyDateHeight = intDpToPx(24)
    private val stickyPadding = intDpToPx(6)
    /**
     * Part of the date-header height in getDateOffset and onDraw; the local threadHeaderOffset in
     * calculateBetween holds separator height instead.
     */
    private val threadHeaderOffset = intSpToPx(14)
    private val dateFormatter = DateFormatter(activity)

    /**
     * Accent colour at 10% alpha, filled across the full width behind selectable rows.
     */
    private val highlightPaint = Paint().apply {
        color = ColorUtils.colorWithAlphaFraction(activity.resolveColorAttr(R.attr.messagingCommonAccentColor), 0.1f)
    }

    private val missedHistoryHeight =
        resources.getDimensionPixelSize(R.dimen.chat_timeline_missed_history_item_height)

    /**
     * These three carry state from onDraw into onDrawOver within one frame: onDraw resets stickyDateTop to 0 and may
     * set it and the overlap, then drawStickyDate reads them to place the sticky label.
     */
    private var stickyDateOverlap = 0
    private var stickyDateTop = 0
    private var stickyDateAlpha = 0

    /**
     * Keeps a computed alpha within 0..255. Example: with stickyDateHeight at 72 px and a baseline
     * at 400, 255 - 328 becomes 0.
     */
    private fun clampAlpha(alpha: Int) = MathUtils.clamp(alpha, 0, 255)

    /**
     * Alpha 0 keeps the sticky label invisible until setStickyAlpha raises it.
     */
    private val stickyTextPaint = Paint(dateTextPaint).apply {
        alpha = 0
    }
    /**
     * The !! throws during construction if the drawable cannot be loaded.
     */
    private val stickyDateBackground = ContextCompat.getDrawable(
        activity, R.drawable.msg_bg_sticky_date
    )!!
    private var highlightedItems = emptySet<String>()

    /**
     * Grows the text bounds by twice the padding on each side and by one padding above and below.
     * Example: with 18 px padding, a 100 px wide label gets a 172 px wide background.
     */
    private fun drawStickyBackground(canvas: Canvas, rect: Rect, alpha: Int) {
        stickyBackgroundRect.set(
            rect.left - 2 * stickyPadding,
            rect.top - stickyPadding,
            rect.right + 2 * stickyPadding,
            rect.bottom + stickyPadding
        )

        stickyDateBackground.bounds = stickyBackgroundRect
        stickyDateBackground.alpha = alpha
        stickyDateBackground.draw(canvas)
    }

    /**
     * Draws the sticky date for the topmost visible row. The label sits at stickyDateHeight unless
     * the inline date recorded by onDraw is close enough to push it up. It is skipped when the row
     * before the thread header lies below the label, and it is drawn only when y does not exceed
     * stickyDateHeight.
     */
    private fun drawStickyDate(canvas: Canvas, parent: RecyclerView) {
        if (parent.childCount == 0) {
            return
        }
        // Starts from the last child because higher indices sit higher on screen here. The loop
        // stops at index 0 even if every child is above the top.
        var idx = parent.childCount - 1
        var child: View = parent.getChildAt(idx)
        parent.getDecoratedBoundsWithMargins(child, hitRect)
        // Skip children that are scrolled above the top edge.
        while (hitRect.bottom < 0 && idx > 0) {
            idx--
            child = parent.getChildAt(idx)
            parent.getDecoratedBoundsWithMargins(child, hitRect)
        }
        // Every child's holder must be a TimelineViewHolder, or the cast throws.
        val holder = parent.getChildViewHolder(child) as TimelineViewHolder
        val state = holder.state
        val date =
            dateFormatter.formatDateForTimeline(TimeUtils.secondsToDate(state.getNumber(comparisonContext)))
        dateTextPaint.getTextBounds(date, 0, date.length, textBounds)
        var y = stickyDateHeight
        // Example: stickyDateHeight 72, stickyDateTop 100 gives a distance of 28. If overlap plus
        // padding is at least 28, y follows the top row's bottom edge minus padding.
        val distance = stickyDateTop - stickyDateHeight
        if (distance > 0 && distance <= stickyDateOverlap + stickyPadding) {
            y = hitRect.bottom - stickyPadding
        }
        if (getThreadHeaderPosition() != -1) {
            // getChildAt returns null for an index outside the children, so a header position that
            // is not laid out skips this check.
            val nextChild = parent.getChildAt(getThreadHeaderPosition() - 1)
            if (nextChild != null && y < nextChild.top - dateBottomMargin) {
                return
            }
        }
        // A y pushed below stickyDateHeight is not drawn.
        if (y <= stickyDateHeight) {
            textBounds.offset(
                (parent.width * 0.5).toInt() - textBounds.width() / 2,
                y
            )

            drawStickyBackground(canvas, textBounds, stickyDateAlpha)
            canvas.drawText(date, parent.width * 0.5f, y.toFloat(), stickyTextPaint)
        }
    }

    /**
     * Vertical space above a row, judged against the row before it; a null previous is compared as
     * StatusValue.zero(). With an author offset the order matters: a different status gives the
     * offset alone, even after a swipeable row. Otherwise it adds 16dp after a swipeable row or
     * 12dp when equivalent, else 0. Without an author offset it gives 24dp after a swipeable row,
     * 12dp when equivalent, else 0.
     */
    private fun getAuthorSpacing(view: View, previousView: View?): Int {
        val parent = recyclerView ?: throw IllegalArgumentException("Required value was null.")
        val state = (parent.getChildViewHolder(view) as TimelineViewHolder).state
        var previousState = StatusValue.zero()
        var isPreviousSwipeable = false
        if (previousView != null) {
            val previousHolder = parent.getChildViewHolder(previousView) as TimelineViewHolder
            previousState = previousHolder.state
            isPreviousSwipeable = previousHolder.isSwipeable()
        }
        val isDifferent = StatusValue.areDifferent(comparisonContext, state, previousState)
        val isEquivalent = StatusValue.areEquivalent(comparisonContext, state, previousState)
        val authorOffset = if (authorsEnabled) authorDecoration.getAuthorOffset(parent, view) else 0
        return if (authorOffset > 0) {
            if (isDifferent) {
                authorOffset
            } else if (isPreviousSwipeable) {
                authorOffset + mediumOffset
            } else if (isEquivalent) {
                authorOffset + smallOffset
            } else {
                0
            }
        } else {
            if (isPreviousSwipeable) {
                largeOffset
            } else if (isEquivalent) {
                smallOffset
            } else {
                0
            }
        }
    }

    /**
     * Space for a date label, only when the status differs from the previous row. Example: margins
     * of 20 and 10 with threadHeaderOffset 42 give 72, or 52 when a separator already supplies the
     * top space.
     */
    private fun getDateOffset(
        view: View,
        previousView: View?,
        isThreadHeaderSpacePresent: Boolean
    ): Int {
        val parent = recyclerView ?: throw IllegalArgumentException("Required value was null.")
        val state = (parent.getChildViewHolder(view) as TimelineViewHolder).state
        var previousState = StatusValue.zero()
        if (previousView != null) {
            val previousHolder = parent.getChildViewHolder(previousView) as TimelineViewHolder
            previousState = previousHolder.state
        }
        val isDifferent = StatusValue.areDifferent(comparisonContext, state, previousState)
        return if (isDifferent) {
            (if (!isThreadHeaderSpacePresent) dateTopMargin else 0) +
                    dateBottomMargin + threadHeaderOffset
        } else 0
    }

    /**
     * At least one view must be given. With view present, it compares its padding against the
     * previous row's padding, or MessagePosition.latest() if there is none. With only
     * previousView, as for the last row, it compares that row's footerPadding against its own
     * padding. It returns missedHistoryHeight when the first position isAfter the second.
     */
    private fun getMissedHistoryOffset(view: View?, previousView: View?): Int {
        val parent = recyclerView ?: throw IllegalArgumentException("Required value was null.")
        if ((view ?: previousView) == null) {
            throw IllegalArgumentException("Required value was null.")
        }
        if (historyDecorationsEnabled) {
            val padding: MessagePosition
            val previousPadding: MessagePosition
            var currentPadding: MessagePosition = MessagePosition.latest()

            padding = if (view != null) {
                val holder = parent.getChildViewHolder(view) as TimelineViewHolder
                holder.padding
            } else {
                // Not null here, because the check above threw if both views were null.
                val holder = parent.getChildViewHolder(previousView!!) as TimelineViewHolder
                previousPadding = holder.footerPadding
                previousPadding
            }

            if (previousView != null) {
                val holder = parent.getChildViewHolder(previousView) as TimelineViewHolder
                currentPadding = holder.padding
            }

            if (MessagePosition.isAfter(padding, currentPadding)) {
                return missedHistoryHeight
            }
        }

        return 0
    }

    /**
     * Only andNextView is checked: it adds the separator height when that view is the separator
     * item.
     */
    private fun getThreadHeaderOffset(view: View?, andNextView: View): Int {
        val parent = recyclerView ?: throw IllegalArgumentException("Required value was null.")
        return if (threadHeaderSeparator.isSeparatorItem(andNextView, parent)) {
            threadHeaderSeparator.getSeparatorHeight(parent)
        } else 0
    }

    /**
     * No previous row is given, so the comparisons use StatusValue.zero(). The sum is raised to
     * baseMessageOffset if smaller. Example: with all three parts 0, totalOffset equals
     * baseMessageOffset.
     */
    override fun calculateForFirst(outOffset: OffsetResult, item: View) {
        val authorOffset = getAuthorSpacing(item, null)
        val dateOffset = getDateOffset(item, null, false)
        val missingHistoryOffset = getMissedHistoryOffset(item, null)

        outOffset.itemOffset = 0
        outOffset.totalOffset = max(authorOffset + dateOffset + missingHistoryOffset, baseMessageOffset)
        outOffset.headerOffset = authorOffset
    }

    /**
     * Space below the last row, with no baseMessageOffset floor. Example: a visible, swipeable row
     * with no separator gives 12dp + 18dp = 30dp before any missed-history height.
     */
    override fun calculateForLast(outOffset: OffsetResult, item: View) {
        val parent = recyclerView ?: throw IllegalArgumentException("Required value was null.")
        val holder = parent.getChildViewHolder(item) as TimelineViewHolder
        outOffset.itemOffset = (if (item.visibility == View.VISIBLE) smallOffset else 0) +
                getThreadHeaderOffset(null, item)

        if (holder.isSwipeable()) {
            outOffset.itemOffset += bubbleOffset
        }

        outOffset.totalOffset = outOffset.itemOffset + getMissedHistoryOffset(null, item)
        outOffset.headerOffset = 0
    }

    override fun calculateBetween(outOffset: OffsetResult, bottomChild: View, topChild: View) {
        val authorOffset = getAuthorSpacing(bottomChild, topChild)
        // Computed before the date offset because getDateOffset drops its top margin when a
        // separator already adds space.
        val threadHeaderOffset = getThreadHeaderOffset(bottomChild, topChild)
        val dateOffset = getDateOffset(bottomChild, topChild, threadHeaderOffset > 0)
        val missedHistoryOffset = getMissedHistoryOffset(bottomChild, topChild)

        outOffset.itemOffset = 0
        outOffset.totalOffset =
            max(authorOffset + dateOffset + missedHistoryOffset + threadHeaderOffset, baseMessageOffset)
        outOffset.headerOffset = authorOffset
    }

    /**
     * Stores parent for the measure and lookup methods. Horizontal padding is set on the view
     * itself, and outRect stays empty, so this decoration adds no space through it.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        recyclerView = parent
        val holder = parent.getChildViewHolder(view) as TimelineViewHolder
        holder.bounds.setEmpty()

        val start = timelineItemOffsets.getOffsetForViewHolder(
            false, holder, authorsEnabled
        )
        val end = timelineItemOffsets.getLeftOffset(holder)
        view.setPaddingRelative(start, view.paddingTop, end, view.paddingBottom)

        outRect.set(0, 0, 0, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        recyclerView = parent
        // Matched by the restore at the end of the method, so the padding clip does not leak into
        // onDrawOver or into other decorations.
        c.save()
        if (parent.clipToPadding) {
            c.clipRect(
                parent.paddingLeft,
                parent.paddingTop,
                parent.width - parent.paddingRight,
                parent.height - parent.paddingBottom
            )
        }
        // Runs once per frame before any highlight is drawn.
        chatItemHighlighter.clearFinished()

        val childCount = parent.childCount
        var isHistoryLoadingRendered = false

        // Reset every frame, so a pushed sticky label follows only an inline date seen in this
        // frame. stickyDateOverlap is not reset, but it is read only when stickyDateTop was set
        // alongside it.
        stickyDateTop = 0
        // The first child is drawn as if the row below it had a tail.
        var prevHasTail = true
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val holder = parent.getChildViewHolder(child) as TimelineViewHolder
            val state = holder.state
            // Child i+1 counts as the previous row; the last child is compared against
            // StatusValue.zero().
            val previousState = if (i + 1 < childCount) {
                (parent.getChildViewHolder(parent.getChildAt(i + 1)) as TimelineViewHolder).state
            } else {
                StatusValue.zero()
            }
            val padding = holder.padding
            var prevPadding = MessagePosition.latest()
            var nextPadding = MessagePosition.latest()
            var previousHasTail = false
            val authorSpacing = authorDecoration.getAuthorOffset(parent, child)
            var previousChild: View? = null
            if (i + 1 < childCount) {
                previousChild = parent.getChildAt(i + 1)
                val previousHolder =
                    parent.getChildViewHolder(previousChild) as TimelineViewHolder
                prevPadding = previousHolder.padding
                previousHasTail = previousHolder.isSwipeable()
            }
            // Only child 0 reads footerPadding, so only it can show a missed-history gap below.
            if (i == 0) {
                nextPadding = holder.footerPadding
            }
            val missedHistoryItemAbove =
                historyDecorationsEnabled && MessagePosition.isAfter(padding, prevPadding)
            val missedHistoryItemBelow =
                historyDecorationsEnabled && MessagePosition.isAfter(nextPadding, padding)
            val dateIsDifferentFromPrevious =
                StatusValue.areDifferent(comparisonContext, state, previousState)
            val dateIsEquivalentWithPrevious =
                StatusValue.areEquivalent(comparisonContext, state, previousState)
            // A row shows its tail when its status differs from the previous row, is equivalent to
            // it, or follows a swipeable row.
            val hasTail =
                dateIsDifferentFromPrevious || dateIsEquivalentWithPrevious || previousHasTail
            holder.bounds.setEmpty()

            if (holder is TimelineDrawListener) {
                // Draws in the child's local coordinates, clipped to its hit rect; withSave
                // restores the canvas afterwards.
                c.withSave {
                    child.getHitRect(hitRect)
                    c.clipRect(hitRect)
                    c.translate(hitRect.left.toFloat(), hitRect.top.toFloat())
                    holder.onStateChanged(hasTail, prevHasTail)
                    holder.onDrawItem(c, timelineBubbles, hasTail, prevHasTail)
                }
            }
            val isAuthorVisible = hasTail && authorsEnabled
            parent.getDecoratedBoundsWithMargins(child, hitRect)
            if (isAuthorVisible) {
                // Moves the top up by the author spacing, so the date, selection and highlight
                // also cover the author line.
                hitRect.top -= authorSpacing
            }
            if (dateIsDifferentFromPrevious) {
                // Despite its name, stickyAlpha holds the baseline y of this inline date. It is
                // recorded only within (0, 2 * (stickyDateHeight + dateTopMargin)]; for example,
                // 72 and 24 allow up to 192.
                val stickyAlpha = hitRect.top - dateBottomMargin
                if (stickyAlpha > 0 && stickyAlpha <= (stickyDateHeight + dateTopMargin) * 2) {
                    stickyDateTop = stickyAlpha
                    // Gap between the date baseline and the previous child's bottom, or the
                    // baseline itself when there is none.
                    stickyDateOverlap = stickyAlpha - (previousChild?.bottom ?: 0)
                }
                var date = dateTextPaint
                // Once the inline date reaches the sticky band, it is painted with the fading
                // paint.
                if (stickyAlpha <= stickyDateHeight) {
                    date = fadingTextPaint
                }
                // Same y rule as drawStickyDate, used here only for the separator test below.
                var y = stickyDateHeight
                val distance = stickyDateTop - stickyDateHeight
                if (distance > 0 && distance <= stickyDateOverlap + stickyPadding) {
                    y = hitRect.bottom - stickyPadding
                }
                var drawStickyBackground = true
                val nextHeaderChild =
                    if (getThreadHeaderPosition() != -1) parent.getChildAt(
                        getThreadHeaderPosition() - 1
                    ) else null
                // Past the separator, the label is drawn with the full paint and no background.
                if (nextHeaderChild != null && y < nextHeaderChild.top - stickyDateOverlap) {
                    drawStickyBackground = false
                    date = dateTextPaint
                }

                val text = TimeUtils.secondsToDate(state.getNumber(comparisonContext))
                val dateText =
                    dateFormatter.formatDateForTimeline(text)
                // Limits only the background alpha; the text uses the paint's own alpha. Example:
                // stickyDateHeight 72 and baseline 100 give 227, then capped by stickyDateAlpha
                // and the paint alpha.
                val alpha =
                    min(min(clampAlpha(255 - (stickyAlpha - stickyDateHeight)), stickyDateAlpha), date.alpha)
                date.getTextBounds(dateText, 0, dateText.length, textBounds)
                textBounds.offset(
                    (parent.width * 0.5).toInt() - textBounds.width() / 2,
                    hitRect.top - dateBottomMargin
                )
                if (drawStickyBackground) {
                    drawStickyBackground(c, textBounds, alpha)
                }
                c.drawText(dateText, parent.width * 0.5f, (hitRect.top - dateBottomMargin).toFloat(), date)
            }
            if (missedHistoryItemAbove) {
                var v = hitRect.top
                // When a date label also sits above the row, the indicator goes above the label's
                // space.
                if (dateIsDifferentFromPrevious) {
                    v -= dateTopMargin + dateBottomMargin + threadHeaderOffset
                }
                val top = v - missedHistoryHeight
                // Drawn only while the gap's lower edge is below the top of the view, centred in
                // the gap.
                if (v > 0) {
                    missedHistoryDecoration.drawLoading(
                        c,
                        parent.width * 0.5f,
                        (top.toFloat() + v.toFloat()) / 2
                    )
                    isHistoryLoadingRendered = true
                }
            }
            if (missedHistoryItemBelow) {
                val layoutBottom = hitRect.bottom
                val bottom = layoutBottom + missedHistoryHeight
                // Drawn only while the gap starts above the bottom of the view.
                if (layoutBottom < parent.height) {
                    missedHistoryDecoration.drawLoading(
                        c,
                        parent.width * 0.5f,
                        (layoutBottom.toFloat() + bottom.toFloat()) / 2
                    )
                    isHistoryLoadingRendered = true
                }
            }
            if (holder is SelectionAware && holder.isSelectable()) {
                c.drawRect(
                    0f,
                    hitRect.top.toFloat(),
                    parent.width.toFloat(),
                    hitRect.bottom.toFloat(),
                    highlightPaint
                )
            }

            chatItemHighlighter.drawHighlight(c, 0, hitRect.top, parent.width, hitRect.bottom, holder)

            if (threadHeaderSeparator.isSeparatorItem(child, parent)) {
                c.save()
                // The separator goes below the row, 16dp lower for swipeable rows; findItemAt
                // extends their hit area by the same amount.
                val sbTop = hitRect.bottom.toFloat() + if (holder.isSwipeable()) mediumOffset else 0
                c.translate(0f, sbTop)
                threadHeaderSeparator.draw(c, parent)
                c.restore()
            }
            if (isAuthorVisible) {
                authorDecoration.onDraw(parent, child, c)
            }

            prevHasTail = hasTail
        }
        // The adapter must implement DecorationAdapter, or the cast throws. If history is loaded
        // and no indicator was drawn this frame, the animation is reset. If history is not loaded,
        // one indicator is centred in the padded area, whatever historyDecorationsEnabled says.
        if ((parent.adapter as DecorationAdapter).isHistoryLoaded()) {
            if (!isHistoryLoadingRendered) {
                missedHistoryDecoration.resetAnimation()
            }
        } else {
            val top = parent.paddingTop
            val bottom = parent.height - parent.paddingBottom
            missedHistoryDecoration.drawLoading(
                c,
                parent.width * 0.5f,
                top + 0.5f * (bottom - top)
            )
        }
        c.restore()
        // Called at the end of every onDraw.
        chatTimelineLogger.reportScrolled()
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // Runs after the children are drawn, so the sticky date is painted over them.
        drawStickyDate(c, parent)
    }

    fun clearCaches() {
        authorDecoration.clear()
        missedHistoryDecoration.stopAnimation()
    }

    /**
     * Returns null until getItemOffsets or onDraw has stored a RecyclerView.
     */
    fun findAuthorAt(e: MotionEvent): Pair<*, *>? {
        val recyclerView = recyclerView
        return if (recyclerView != null) {
            authorDecoration.findAuthorAt(recyclerView, e)
        } else null
    }

    /**
     * Tests the touch against each child's rect stretched to full width. Text rows extend upward
     * by the author offset when authors are enabled, and swipeable rows extend 16dp downward. The
     * first matching child in child order wins.
     */
    fun findItemAt(e: MotionEvent): View? {
        val parent = recyclerView ?: return null
        val x = e.x.toInt()
        val y = e.y.toInt()

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            child.getHitRect(hitRect)
            hitRect.left = 0
            hitRect.right = parent.width
            val holder = parent.getChildViewHolder(child) as TimelineViewHolder
            val state = holder.state
            if (authorsEnabled && state.isText()) {
                hitRect.top -= authorDecoration.getAuthorOffset(parent, child)
            }

            if (holder.isSwipeable()) {
                hitRect.bottom += mediumOffset
            }

            if (hitRect.contains(x, y)) {
                return child
            }
        }
        return null
    }


    /**
     * Affects author spacing, author drawing, row padding and the touch areas in findItemAt; it
     * takes effect on the next layout or draw pass.
     */
    private var authorsEnabled: Boolean = true

    fun setAuthorsEnabled(enabled: Boolean) {
        authorsEnabled = enabled
    }

    /**
     * Turns off the missed-history offsets and inline indicators, but not the full-view indicator
     * shown while history is not loaded.
     */
    private var historyDecorationsEnabled: Boolean = true
    fun setHistoryDecorationsEnabled(enabled: Boolean) {
        this.historyDecorationsEnabled = enabled
    }

    /**
     * Example: 200 gives the fading paint alpha 55 and the sticky paint 200. stickyDateAlpha also
     * caps the background alpha in onDraw and drawStickyDate.
     */
    fun setStickyAlpha(alpha: Int) {
        fadingTextPaint.alpha = 255 - alpha
        stickyTextPaint.alpha = alpha
        stickyDateAlpha = alpha
    }

    /**
     * -1 is treated as no separator; otherwise the child at this index minus one is tested against
     * the date position.
     */
    fun getThreadHeaderPosition() =
        threadHeaderSeparator.getSeparatorPosition()

    fun setThreadHeaderAlpha(alpha: Int) {
        threadHeaderSeparator.setAlpha(alpha)
    }

    /**
     * Passes the set to authorDecoration as admin ids and keeps its own copy.
     */
    fun setHighlightedItems(value: Set<String>) {
        authorDecoration.setAdminIds(value)
        highlightedItems = value
    }

    /**
     * Must be implemented by the RecyclerView's adapter; onDraw casts to it every frame.
     */
    interface DecorationAdapter {
        fun isHistoryLoaded(): Boolean
    }
}
