/*
 * Handles left and right swipes on timeline message rows without ever removing a row: a left swipe
 * leads to reply and a right swipe leads to showing a thread. getMovementFlags reads the row's
 * first and last ServerMessageRef and asks the listener which directions are allowed. onChildDraw
 * caps how far the row moves, plays one haptic tick once the row passes the icon width, and draws
 * a fading icon beside the row. The owner must pass touch events to onTouchEnded, which on release
 * or cancel runs the pending action only if that direction's haptic threshold was reached.
 */
package com.yandex.messaging.ui.timeline

import android.content.Context
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.withTranslation
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.DensityUtils
import com.yandex.messaging.R
import com.yandex.messaging.internal.ServerMessageRef
import androidx.appcompat.content.res.AppCompatResources as DrawableResources
import theme.ThemeColors

class MessageSwipeCallback(
    context: Context,
    private val listener: SwipeListener
) : ItemTouchHelper.Callback() {

    companion object {
        /**
         * Width of the slot the icon is centred in, and the travel past which a swipe counts as
         * committed.
         */
        private val ICON_SIZE = DensityUtils.intDpToPxFloat(56)
        /**
         * Maximum row travel in either direction; the icon reaches full opacity here.
         */
        private val SWIPE_THRESHOLD = DensityUtils.intDpToPxFloat(72)
        const val ICON_MARGIN = 8
    }

    /**
     * Both icons are mutated before tinting so the color filter does not change the shared
     * drawable state of the same resource used elsewhere.
     */
    private val replyIcon: Drawable?
    private val showThreadIcon: Drawable?
    private val iconColor = ThemeColors.resolveColor(context, R.attr.messagingCommonIconsPrimaryColor)

    /**
     * Captured in getMovementFlags and consumed, then cleared, in onTouchEnded.
     */
    private var replyRef: ServerMessageRef? = null
    private var threadRef: ServerMessageRef? = null
    private var swipeEnabled = true
    /**
     * One-shot flag armed when a touch ends with a pending ref; cleared by
     * convertToAbsoluteDirection or when the row returns inside the icon width.
     */
    private var suppressNextSwipe = false
    /**
     * Set once the row has passed ICON_SIZE to the left, or to the right for the next flag; these
     * flags gate whether onTouchEnded runs the action.
     */
    private var leftHapticDone = false
    private var rightHapticDone = false

    init {
        replyIcon = DrawableResources.getDrawable(context, R.drawable.msg_ic_reply)
            ?.mutate()
            ?.also { it.colorFilter = PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP) }
        showThreadIcon = DrawableResources.getDrawable(context, R.drawable.msg_ic_show_thread_swipe)
            ?.mutate()
            ?.also { it.colorFilter = PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP) }
    }

    private fun drawSwipeIcon(view: View, canvas: Canvas, direction: Int) {
        val drawable = when (direction) {
            ItemTouchHelper.LEFT -> replyIcon ?: return
            ItemTouchHelper.RIGHT -> showThreadIcon ?: return
            else -> return
        }
        val minDef = 0

        val visFrom = when (direction) {
            ItemTouchHelper.LEFT -> -SWIPE_THRESHOLD + ICON_SIZE
            ItemTouchHelper.RIGHT -> SWIPE_THRESHOLD - ICON_SIZE
            else -> minDef.toFloat()
        }

        val visUntil = when (direction) {
            ItemTouchHelper.LEFT -> -SWIPE_THRESHOLD
            ItemTouchHelper.RIGHT -> SWIPE_THRESHOLD
            else -> minDef.toFloat()
        }

        // Fraction of the way from visFrom to visUntil, clamped to 0..1; e.g. LEFT with a 56dp
        // icon and 72dp threshold gives visFrom -16dp and visUntil -72dp, so translationX -44dp
        // yields 28/56 = 0.5 and alpha 127.
        val visibilityProgress = Math.min(Math.max((view.translationX - visFrom) / (visUntil - visFrom), minDef.toFloat()), 1f)

        val l = when (direction) {
            // Keeps the icon centred in a 56dp slot just past the row's right edge, following the
            // row until it has moved 56dp and then staying put.
            ItemTouchHelper.LEFT -> canvas.width + Math.max(-ICON_SIZE, view.translationX) + (ICON_SIZE - drawable.intrinsicWidth) / 2f
            // The icon follows the row's left edge until it has moved 56dp, then stays centred in
            // the first 56dp; e.g. a 24dp icon at 56dp travel is drawn from 16dp.
            ItemTouchHelper.RIGHT -> Math.min(0f + ICON_SIZE, view.translationX) - (ICON_SIZE + drawable.intrinsicWidth) / 2f
            else -> minDef.toFloat()
        }
        // Centres the icon vertically against the row's top and bottom.
        val t = (view.top + view.bottom - drawable.intrinsicHeight) / 2f

        canvas.withTranslation(l, t) {
            drawable.alpha = (visibilityProgress * 255).toInt()
            drawable.setBounds(minDef, minDef, drawable.intrinsicWidth, drawable.intrinsicHeight)
            drawable.draw(this)
        }

    }

    private fun performHaptic(view: View) {
        view.performHapticFeedback(
            HapticFeedbackConstants.KEYBOARD_TAP,
            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
        )
    }

    /**
     * Rows are never dismissed; actions come from onTouchEnded instead.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

    /* Dispatches the pending swipe actions when the touch ends */
    fun onTouchEnded(ev: MotionEvent) {
        val replyRef = replyRef
        // The action runs only if the row passed the icon width, so a short swipe that is let go
        // only snaps back.
        if (replyRef != null && (ev.action == MotionEvent.ACTION_CANCEL || ev.action == MotionEvent.ACTION_UP)) {
            suppressNextSwipe = true
            this.replyRef = null
            if (leftHapticDone) {
                listener.onReply(replyRef)
            }
        }
        val threadRef = threadRef
        if (threadRef != null && (ev.action == MotionEvent.ACTION_CANCEL || ev.action == MotionEvent.ACTION_UP)) {
            suppressNextSwipe = true
            this.threadRef = null
            if (rightHapticDone) {
                listener.onShowThread(threadRef)
            }
        }
    }

    fun setSwipeEnabled(swipeEnabled: Boolean) {
        this.swipeEnabled = swipeEnabled
    }

    override fun convertToAbsoluteDirection(flags: Int, layoutDirection: Int): Int {
        /* Reports no direction once after a touch ended with a pending ref. */
        if (suppressNextSwipe) {
            suppressNextSwipe = false
            return 0
        }

        return super.convertToAbsoluteDirection(flags, layoutDirection)
    }

    /**
     * Besides returning flags, this stores both refs as a side effect; they are what a later
     * onTouchEnded dispatches. Drag flags are always 0.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, vh: RecyclerView.ViewHolder): Int {
        val ref = (vh as? MessageRefSource)?.firstRef()
        replyRef = ref
        threadRef = (vh as? MessageRefSource)?.lastRef()
        // False when the holder gives no last ref.
        val canThread = threadRef?.let { listener.canShowThread(it) } == true
        val canReply = listener.canReply()

        val swipeFlags = when {
            !swipeEnabled -> 0
            // With only a thread ref, right is offered only if the thread may be shown; with
            // only a reply ref, left is offered only if canReply allows it.
            replyRef == null || threadRef == null -> when {
                replyRef == null && threadRef != null -> if (!canThread) 0 else ItemTouchHelper.RIGHT
                replyRef != null && threadRef == null -> if (!canReply) 0 else ItemTouchHelper.LEFT
                else -> 0
            }
            // Both refs present but neither action allowed disables swiping.
            !canReply && !canThread -> 0
            else -> ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        }

        return ItemTouchHelper.Callback.makeMovementFlags(0, swipeFlags)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Reordering is not supported.
        return false
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val viewItem = viewHolder.itemView
        super.onChildDraw(
                c,
                recyclerView,
                viewHolder,
                when {
                    // Travel is capped at SWIPE_THRESHOLD in the direction the row already moves;
                    // at exactly zero translation dX passes through uncapped.
                    viewItem.translationX > 0 -> Math.min(SWIPE_THRESHOLD, dX)
                    viewItem.translationX < 0 -> Math.max(-SWIPE_THRESHOLD, dX)
                    else -> dX
                },
                dY,
                actionState,
                isCurrentlyActive
        )
        if (viewItem.translationX > 0) {
            // Moving back inside the icon width undoes a committed swipe, so releasing there runs
            // nothing and a fresh haptic can play.
            if (viewItem.translationX < ICON_SIZE) {
                suppressNextSwipe = false
                leftHapticDone = false
                rightHapticDone = false
            }
            if (!rightHapticDone && viewItem.translationX > ICON_SIZE) {
                performHaptic(viewItem)
                rightHapticDone = true
            }
        } else {
            // Zero translation also falls here and resets all three flags.
            if (viewItem.translationX > -ICON_SIZE) {
                suppressNextSwipe = false
                leftHapticDone = false
                rightHapticDone = false
            }
            if (!leftHapticDone && viewItem.translationX < -ICON_SIZE) {
                performHaptic(viewItem)
                leftHapticDone = true
            }
        }
        // The icon side follows the sign of dX: negative draws the reply icon on the right.
        drawSwipeIcon(viewItem, c, if (dX < 0) ItemTouchHelper.LEFT else ItemTouchHelper.RIGHT)
    }

    /**
     * canReply takes no ref, unlike canShowThread, so reply permission applies to the whole row.
     */
    interface SwipeListener {
        fun onReply(ref: ServerMessageRef)
        fun canReply(): Boolean

        fun onShowThread(ref: ServerMessageRef)
        fun canShowThread(ref: ServerMessageRef): Boolean
    }
}
