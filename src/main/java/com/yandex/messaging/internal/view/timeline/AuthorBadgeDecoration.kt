/*
 * Draws an author header above rows whose holder state is text: an avatar square at the start
 * edge, the author's display name, and an admin badge when the author is in the admin set. onDraw
 * starts avatar loading once per author through UserDisplayNameProvider. It then draws from the
 * name and drawable caches that the load callback fills, and asks ViewInvalidator for a frame
 * whenever those caches or the admin set change. onDraw also stores each header's hit rect in the
 * view holder, and findAuthorAt scans those rects for touches.
 */
package com.yandex.messaging.internal.view.timeline

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import debug.Assertions as Asserts
import com.yandex.messaging.R
import com.yandex.messaging.internal.displayname.DisplayUserData
import com.yandex.messaging.internal.displayname.UserDisplayNameProvider
import com.yandex.messaging.views.DrawableCallbackBase
import dagger.Lazy
import app.ui.util.DensityUtils
import subscriptions.Subscription2
import com.lanvivan.core.ui.utils.getThemeColor
import app.fonts2.FontProvider as TypefaceProvider
import javax.inject.Inject

class AuthorBadgeDecoration @Inject constructor(
    activity: Activity,
    typefaceProvider: TypefaceProvider,
    private val displayUserObservable: Lazy<UserDisplayNameProvider>,
    private val invalidator: ViewInvalidator,
    private val timelineItemOffsets: TimelineOffsetCalculator
) {
    private val resources = activity.resources

    private val authorContainerSize = resources.getDimensionPixelSize(R.dimen.chat_timeline_author_container_size)
    /**
     * Below this width the admin badge is dropped instead of being ellipsized.
     */
    private val minBadgeWidth = DensityUtils.intDpToPx(5).toFloat()
    private val authorNameTopMargin = resources.getDimensionPixelSize(R.dimen.chat_timeline_author_name_top_margin)
    private val adminBadgeLeftMargin = resources.getDimensionPixelSize(R.dimen.chat_timeline_admin_badge_left_margin)
    private val adminBadgeText = resources.getString(R.string.group_chat_admin_badge)
    private val namePaint = TextPaint().apply {
        textSize = DensityUtils.intSpToPxFloat(12)
        color = getThemeColor(activity, R.attr.messagingCommonTextSecondaryColor)
        isAntiAlias = true
        textAlign = Paint.Align.LEFT
        typeface = typefaceProvider.italic
    }
    private val badgePaint = TextPaint().apply {
        textSize = DensityUtils.intSpToPxFloat(12)
        color = getThemeColor(activity, R.attr.messagingCommonTextSecondaryColor)
        alpha = 123
        isAntiAlias = true
        textAlign = Paint.Align.LEFT
        typeface = typefaceProvider.bold
    }

    /**
     * Scratch rect shared by onDraw and drawAvatar: it holds the header area first, then the
     * avatar square, and drawAvatar reads whatever it holds when called.
     */
    private val bounds = Rect()
    /**
     * Holds one Subscription2 per author id, so repeated draws never start a second load; clear
     * closes them all.
     */
    private val avatarHandles = HashMap<String, Subscription2>()
    private val avatarDrawables = HashMap<String, Drawable>()
    private val authorNames = HashMap<String, String>()

    /**
     * Forwards invalidation from any stored avatar drawable to the invalidator, so drawables that
     * redraw themselves get new frames.
     */
    private val drawableCallback = object : DrawableCallbackBase() {
        override fun invalidateDrawable(who: Drawable) {
            invalidator.onAnimationFrame()
        }
    }

    /**
     * Starts empty, so no badge is drawn until setAdminIds is called.
     */
    private var adminIds: Set<String> = HashSet()

    private fun drawAvatar(authorId: String, canvas: Canvas) {
        avatarDrawables[authorId]?.let {
            val oldCallback = it.callback

            // The callback is detached while bounds change, so any invalidation caused by
            // setBounds does not request another frame from inside a draw pass.
            it.callback = null
            it.bounds = bounds
            it.callback = oldCallback

            it.draw(canvas)
        }
    }

    private fun storeAvatar(authorId: String, data: DisplayUserData) {
        // The replaced drawable is detached so it stops requesting frames once it is no longer
        // drawn.
        avatarDrawables[authorId]?.let {
            it.callback = null
        }
        data.avatarDrawable.callback = drawableCallback
        avatarDrawables[authorId] = data.avatarDrawable
        authorNames[authorId] = data.displayName

        // Requests a redraw so the newly stored avatar and name appear.
        invalidator.onAnimationFrame()
    }

    private fun loadAvatar(authorId: String): Subscription2 {
        // The load result reaches storeAvatar through onAvatarLoaded and is keyed by the same
        // author id.
        return avatarHandles.getOrPut(authorId) {
            displayUserObservable.get().loadAvatarFor(
                authorId,
                R.dimen.avatar_size_24
            ) { onAvatarLoaded(it, authorId) }
        }
    }

    private fun onAvatarLoaded(data: DisplayUserData, authorId: String) {
        storeAvatar(authorId, data)
    }

    /**
     * authorNames is not cleared, so names already loaded are still drawn while onDraw reloads the
     * avatars.
     */
    fun clear() {
        avatarHandles.values.forEach {
            it.close()
        }

        avatarDrawables.values.forEach {
            it.callback = null
        }

        avatarHandles.clear()
        avatarDrawables.clear()
    }

    /**
     * Works only for holders in text state, where state.text is the author id; other rows are left
     * untouched.
     */
    fun onDraw(parent: RecyclerView, child: View, canvas: Canvas) {
        val holder = parent.getChildViewHolder(child) as TimelineViewHolder
        val groupArgs = holder.state
        if (!groupArgs.isText) {
            return
        }

        child.run {
            // The header is placed from the child's hit rect, which assumes no vertical padding.
            Asserts.assertEquals(0, paddingTop)
            Asserts.assertEquals(0, paddingBottom)
        }

        val authorId = groupArgs.text
        val isRtl = child.layoutDirection == View.LAYOUT_DIRECTION_RTL
        // The start-side message margin is given back so the header spans the avatar column: the
        // left side in LTR, the right side in RTL.
        val leftAuthorMargin = if (isRtl) 0 else timelineItemOffsets.otherMessageLeftMargin
        val rightAuthorMargin = if (isRtl) timelineItemOffsets.otherMessageLeftMargin else 0

        child.getHitRect(bounds)
        // In LTR, with a hit-rect left of 100, paddingLeft 8 and margin 56, the header starts at
        // 100 + 8 - 56 = 52.
        val left = bounds.left + child.paddingLeft - leftAuthorMargin
        val right = bounds.right - child.paddingRight + rightAuthorMargin

        // Raises the top by authorContainerSize, the same height getAuthorOffset reports for these
        // rows.
        bounds.set(left, bounds.top - authorContainerSize, right, bounds.bottom)

        loadAvatar(authorId)

        // Empty until the load callback has stored a name.
        var authorNameText = authorNames[authorId] ?: ""
        var authorNameTextWidth = namePaint.measureText(authorNameText)
        val availableTextWidth = bounds.width() - timelineItemOffsets.otherMessageLeftMargin

        // If the name alone overflows, it is ellipsized and the badge is dropped. Otherwise a
        // non-admin gets no badge, and an admin gets the full, ellipsized or omitted badge,
        // depending on the space left.
        val (adminText, adminTextWidth) = when {
            availableTextWidth < authorNameTextWidth -> {
                authorNameText = TextUtils.ellipsize(authorNameText, namePaint, availableTextWidth.toFloat(), TextUtils.TruncateAt.END).toString()
                authorNameTextWidth = namePaint.measureText(authorNameText)
                null to 0f
            }
            !adminIds.contains(authorId) -> {
                null to 0f
            }
            else -> {
                // With 244 px available, a 200 px name and an 8 px gap, 36 px remain. A 50 px
                // badge is then ellipsized to 36 px, or dropped if 36 is below minBadgeWidth.
                val width = availableTextWidth - authorNameTextWidth - adminBadgeLeftMargin
                when {
                    width < badgePaint.measureText(adminBadgeText) -> {
                        if (width < minBadgeWidth) {
                            null to 0f
                        } else {
                            TextUtils.ellipsize(adminBadgeText, badgePaint, width, TextUtils.TruncateAt.END).toString().let {
                                it to badgePaint.measureText(it)
                            }
                        }
                    }
                    else -> {
                        adminBadgeText to badgePaint.measureText(adminBadgeText)
                    }
                }
            }
        }

        val authorTextY = bounds.top + authorNameTopMargin
        when {
            isRtl -> {
                val authorTextStartX = bounds.right - timelineItemOffsets.otherMessageLeftMargin - authorNameTextWidth
                if (adminText != null) {
                    // In RTL the badge sits to the left of the name, which ends at the margin from
                    // the right edge.
                    val adminBadgeStartX = authorTextStartX - (adminTextWidth + adminBadgeLeftMargin)
                    canvas.drawText(adminText, adminBadgeStartX, authorTextY.toFloat(), badgePaint)
                }
                canvas.drawText(authorNameText, authorTextStartX, authorTextY.toFloat(), namePaint)
                // The stored hit rect runs from the name's start to the right edge, covering
                // avatar and name but not the badge.
                holder.bounds.set(authorTextStartX.toInt(), bounds.top, bounds.right, bounds.top + authorContainerSize)
            }
            else -> {
                val authorTextStartX = bounds.left + timelineItemOffsets.otherMessageLeftMargin.toFloat()
                canvas.drawText(authorNameText, authorTextStartX, authorTextY.toFloat(), namePaint)
                if (adminText != null) {
                    val adminBadgeStartX = adminBadgeLeftMargin + authorNameTextWidth + authorTextStartX
                    canvas.drawText(adminText, adminBadgeStartX, authorTextY.toFloat(), badgePaint)
                }
                val right = (authorTextStartX + authorNameTextWidth).toInt()
                // In LTR the hit rect runs from the left edge to the end of the name, again
                // leaving out the badge.
                holder.bounds.set(bounds.left, bounds.top, right, bounds.top + authorContainerSize)
            }
        }

        val avatarLeft = if (isRtl) bounds.right - authorContainerSize else bounds.left
        val avatarRight = if (isRtl) bounds.right else bounds.left + authorContainerSize

        // bounds must hold the avatar square before drawAvatar, which draws into the field.
        bounds.set(avatarLeft, bounds.top, avatarRight, bounds.top + authorContainerSize)
        drawAvatar(authorId, canvas)
    }

    /**
     * Returns the getChatId and getMessageTextBody pair of the first child whose stored header
     * rect contains the touch. Returns null if no rect matches or either value is null.
     */
    fun findAuthorAt(parent: RecyclerView, e: MotionEvent): Pair<String, String>? {
        val touchX = e.x.toInt()
        val touchY = e.y.toInt()

        val count = parent.childCount
        for (i in 0 until count) {
            val childView = parent.getChildAt(i)
            val viewHolder = parent.getChildViewHolder(childView) as MessageViewHolder
            if (viewHolder.bounds.contains(touchX, touchY)) {
                val messageTextBody = viewHolder.getMessageTextBody() ?: return null
                val chatId = viewHolder.getChatId() ?: return null
                return chatId to messageTextBody
            }
        }
        return null
    }

    fun getAuthorOffset(parent: RecyclerView, child: View): Int {
        val holder = parent.getChildViewHolder(child) as TimelineViewHolder
        val groupArgs = holder.state
        // Matches the height onDraw extends above text-state children; other rows get no extra
        // space.
        return if (groupArgs.isText) {
            authorContainerSize
        } else {
            0
        }
    }

    fun setAdminIds(value: Set<String>) {
        // The set is replaced, not merged, and a redraw is requested so badges follow the new set.
        adminIds = value
        invalidator.onAnimationFrame()
    }
}
