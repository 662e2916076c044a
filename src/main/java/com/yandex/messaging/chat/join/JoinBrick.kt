package com.yandex.messaging.chat.join

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.yandex.bricks.Brick
import javax.inject.Inject

/**
 * The join suggestion of the chat screen, shown in the timeline's join slot once the chat is
 * opened by an invite (ChatTimelinePresenter.attachJoinSuggest). Written from its callers: they
 * only place it in the slot.
 */
class JoinBrick @Inject constructor(private val activity: Activity) : Brick() {

    override fun createView(): View = FrameLayout(activity)
}
