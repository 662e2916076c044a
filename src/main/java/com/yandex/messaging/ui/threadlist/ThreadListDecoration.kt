/*
 * Decorates a thread list RecyclerView by padding each message item, adding spacing above items
 * whose holder reports isPinned and below those reporting isEdited2, drawing item backgrounds,
 * author badges and dividers, and handling taps. Touches go through onInterceptTouchEvent, which
 * creates a fresh gesture detector on each down and drops it on cancel or when a child disallows
 * interception. A single tap first checks the author badge, opening a group chat timeline or
 * contact info, and otherwise is re-dispatched to the nearest item. The hitRect field is scratch
 * space shared by hit testing and drawing.
 */
package com.yandex.messaging.ui.threadlist

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.RecyclerView
import analytics.NavigationSource
import app.navigation3.Router
import app.ui.util.DensityUtils
import chatinfo.ContactInfoArguments
import com.yandex.messaging.R
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.internal.entities.ChatNamespaces
import com.yandex.messaging.internal.view.timeline.TimelineOffsetCalculator
import com.yandex.messaging.internal.view.timeline.AuthorBadgeDecoration
import com.yandex.messaging.internal.view.timeline.MessageViewHolder
import com.yandex.messaging.ui.timeline.ChatOpenArguments
import com.yandex.messaging.ui.timeline.TimelineBackgroundDrawables
import theme.ThemeColors
import javax.inject.Inject

internal class ThreadListDecoration @Inject constructor(
    private val activity: Activity,
    private val authorDecoration: AuthorBadgeDecoration,
    private val timelineBubbles: TimelineBackgroundDrawables,
    private val router: Router,
    private val timelineItemOffsets: TimelineOffsetCalculator
) : RecyclerView.ItemDecoration(), RecyclerView.OnItemTouchListener {

    private val dividerPaint: Paint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ThemeColors.resolveColor(
                activity, R.attr.messagingCommonDividerColor
            )
        }
    /**
     * Pixel sizes are converted from dp once; sectionSpacing, hitSlop and dividerHeight together
     * make up the bottom gap that onDraw places the divider in.
     */
    private val sectionSpacing = DensityUtils.intDpToPx(12)
    private val dividerHeight = DensityUtils.intDpToPx(1)
    private val dividerInset = DensityUtils.intDpToPx(10)
    private val hitSlop = DensityUtils.intDpToPx(16)
    private val minItemSpacing = DensityUtils.intDpToPx(2)
    /**
     * Null means no gesture is being tracked, so onInterceptTouchEvent intercepts nothing.
     */
    private var gestureDetector: GestureDetectorCompat? = null
    /**
     * Both findTouchedChild and onDraw overwrite this, so its contents are valid only right after
     * a getHitRect call.
     */
    private val hitRect = Rect()

    private fun createGestureDetector(parent: RecyclerView) =
        GestureDetectorCompat(activity, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                // A null result means the tap missed every badge, so it falls through to the item
                // lookup below.
                authorDecoration.findAuthorAt(parent, e)?.let { (publicId, username) ->
                    if (ChatNamespaces.isGroupChatId(username)) {
                        router.openTimeline(
                            args = ChatOpenArguments(
                                source = NavigationSource.ThreadList,
                                chatRequest = ChatIdMapper.fromChatId(username)
                            )
                        )
                    } else {
                        router.openContactInfo(
                            ContactInfoArguments(
                                NavigationSource.ThreadList,
                                null,
                                publicId
                            )
                        )
                    }
                    // Either branch claims the tap, so it does not fall through to the item under it.
                    return true
                }

                parent.findTouchedChild(e)?.let {
                    // Forward the tap to the child as a down/up pair in its own coordinates.
                    e.setLocation(e.x - it.x, e.y - it.y)
                    // The copy gets its own down action and is recycled after dispatch, while e is
                    // sent afterwards as the matching up.
                    val down = MotionEvent.obtain(e).apply { action = MotionEvent.ACTION_DOWN }
                    it.dispatchTouchEvent(down)
                    down.recycle()
                    it.dispatchTouchEvent(e)
                    return true
                }

                // False leaves the event uncaptured, so the list handles it normally.
                return false
            }
        }).apply { this.setIsLongpressEnabled(false) }

    /**
     * Children are checked in order and the first match wins, so a point in one item's slop that
     * overlaps the next item goes to the earlier one. Example at density 3: an item spanning y 100
     * to 200 gets a rect from 0 to the list width and y 100 to 248, so a tap at y 230 hits it.
     */
    private fun RecyclerView.findTouchedChild(event: MotionEvent): View? {
        val x = event.x.toInt()
        val y = event.y.toInt()
        repeat(childCount) {
            getChildAt(it).apply {
                getHitRect(hitRect)
                // Stretch the hit area over the whole list width and below the item.
                hitRect.left = 0
                hitRect.right = this@findTouchedChild.width
                hitRect.bottom += hitSlop
                if (hitRect.contains(x, y)) {
                    return this
                }
            }
        }
        return null
    }

    /**
     * Taps are handled entirely inside onInterceptTouchEvent.
     */
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_CANCEL -> {
                gestureDetector = null
            }
            MotionEvent.ACTION_DOWN -> {
                gestureDetector = createGestureDetector(rv)
            }
        }

        // The default onDown returns false, so this is true only when onSingleTapUp claims a tap,
        // which is when the list intercepts.
        return gestureDetector?.onTouchEvent(e) ?: false
    }

    /**
     * Dropping the detector keeps the rest of a gesture that a child claimed from being read as a
     * tap.
     */
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        gestureDetector = null
    }

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        // Any holder that is not a MessageViewHolder makes this cast throw.
        val holder = parent.getChildViewHolder(view) as MessageViewHolder

        val leftOffset = timelineItemOffsets.getOffsetForViewHolder(true, holder, true)
        val rightOffset = timelineItemOffsets.getLeftOffset(holder)
        // Padding is reset on every offset pass, so it follows changes in the holder's state.
        view.setPaddingRelative(leftOffset, view.paddingTop, rightOffset, view.paddingBottom)

        // Pinned items get 12 dp plus the author badge offset above them, and others 2 dp; edited
        // items get 12 + 16 + 1 = 29 dp below for the divider and tap slop.
        outRect.set(
            0,
            if (holder.isPinned) sectionSpacing + authorDecoration.getAuthorOffset(parent, view)
            else minItemSpacing,
            0,
            if (holder.isEdited2) sectionSpacing + hitSlop + dividerHeight
            else 0
        )
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        c.save()

        val childCount = parent.childCount
        for (ndx in 0 until childCount) {
            val child = parent.getChildAt(ndx)
            val holder = parent.getChildViewHolder(child)
            if (holder is MessageViewHolder) {
                child.getHitRect(hitRect)
                c.save()
                // Translating lets the holder draw in its own coordinates, and the restore below
                // returns to list coordinates for the badge and divider.
                c.translate(hitRect.left.toFloat(), hitRect.top.toFloat())
                holder.onStateChanged(holder.isPinned, holder.isEdited2)
                holder.onDrawItem(
                    c,
                    timelineBubbles,
                    holder.isPinned,
                    holder.isEdited2
                )
                c.restore()

                if (holder.isPinned) {
                    authorDecoration.onDraw(
                        parent,
                        child,
                        c
                    )
                }
                // The last visible child gets no divider. At density 1 with an item bottom of 200,
                // the divider fills y 227 to 228, inside the 200 to 229 gap.
                if (holder.isEdited2 && ndx != childCount - 1) {
                    c.drawRect(
                        dividerInset.toFloat(),
                        (hitRect.bottom + hitSlop + sectionSpacing - dividerHeight).toFloat(),
                        (parent.width - dividerInset).toFloat(),
                        (hitRect.bottom + hitSlop + sectionSpacing).toFloat(),
                        dividerPaint
                    )
                }
            }
        }

        c.restore()
    }

    /**
     * The decoration itself holds no author state, so this only forwards to authorDecoration.
     */
    fun resetAuthorDecoration() {
        authorDecoration.clear()
    }
}
