package com.yandex.messaging.internal.avatar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.statuses.DisplayUserStatus
import com.yandex.messaging.R

/**
 * A chat or user avatar, written from its callers (ChatToolbarBrick, BadgeDrawer, the list and search holders): the
 * image with an optional coloured border, a dot in the bottom-right corner while the user is online and the meeting
 * badge while the chat has a meeting.
 */
class AvatarImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    companion object {
        /** The meeting badge drawn by BadgeDrawer. */
        val badgeResId: Int = R.drawable.msg_ic_avatar_meeting_badge
    }

    private val badgeDrawer = BadgeDrawer(context)
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val onlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x4C, 0xAF, 0x50) }
    private var onlineIndicatorSize = resources.getDimensionPixelSize(R.dimen.online_indicator_height_and_width_small)
    private var borderColor: Int? = null
    private var isOnline = false
    private var hasMeeting = false

    fun setOnlineIndicatorSize(size: Int) {
        onlineIndicatorSize = size
        invalidate()
    }

    fun setBorderColor(color: Int) {
        borderColor = color
        invalidate()
    }

    fun setHasMeeting(hasMeeting: Boolean) {
        this.hasMeeting = hasMeeting
        invalidate()
    }

    fun setUserStatus(status: DisplayUserStatus) {
        isOnline = status.onlineStatus.isOnline
        invalidate()
    }

    fun setStatus(status: DisplayUserStatus) = setUserStatus(status)

    /** Clears the image, the online dot and the meeting badge, for a recycled row (the user list). */
    fun reset() {
        setImageDrawable(null)
        isOnline = false
        hasMeeting = false
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = minOf(width, height).toFloat()
        borderColor?.let {
            borderPaint.color = it
            borderPaint.strokeWidth = size / 18
            canvas.drawCircle(width / 2f, height / 2f, size / 2 - borderPaint.strokeWidth / 2, borderPaint)
        }
        if (hasMeeting) {
            badgeDrawer.draw(canvas, 0, size / 3)
        } else if (isOnline) {
            val radius = onlineIndicatorSize / 2f
            canvas.drawCircle(width - radius, height - radius, radius, onlinePaint)
        }
    }
}
