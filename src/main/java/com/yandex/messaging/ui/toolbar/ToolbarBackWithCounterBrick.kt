package com.yandex.messaging.ui.toolbar

import android.app.Activity
import android.view.View
import android.widget.ImageView
import app.navigation3.Router
import com.yandex.bricks.Brick
import com.yandex.messaging.R
import javax.inject.Inject

/**
 * The toolbar's back button, written from its one caller (TimelineToolbarBrick): the behaviour says
 * where a click leads, back one screen or up to the chat list.
 */
class ToolbarBackWithCounterBrick @Inject constructor(
    private val activity: Activity,
    private val router: Router
) : Brick() {

    enum class Behaviour { BACK, UP_TO_CHAT_LIST }

    var behaviour: Behaviour = Behaviour.BACK

    override fun createView(): View = ImageView(activity).apply {
        setImageResource(R.drawable.msg_ic_back)
        setOnClickListener {
            if (behaviour == Behaviour.UP_TO_CHAT_LIST) router.openHome() else router.close()
        }
    }
}
