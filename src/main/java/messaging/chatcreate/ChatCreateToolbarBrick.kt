/*
 * Sets up the injected back-button toolbar once, at construction: the subtitle is hidden and the
 * title comes from a string resource. getToolbar returns that same instance.
 */
package messaging.chatcreate

import android.view.View
import app.bricks.BaseBrick
import app.view.ViewUtils
import com.yandex.messaging.R
import com.yandex.messaging.ui.toolbar.BackButtonToolbar
import javax.inject.Inject

class ChatCreateToolbarBrick @Inject constructor(
    override val ui: BackButtonToolbar
) : BaseBrick() {
    init {
        val toolbar = getToolbar()
        toolbar.subtitleView.visibility = View.GONE
        ViewUtils.setTextResource(toolbar.titleView, R.string.chat_create_title)
    }

    fun getToolbar() = ui
}
