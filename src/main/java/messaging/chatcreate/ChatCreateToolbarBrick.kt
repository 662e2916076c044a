package messaging.chatcreate

import android.view.View
import app.bricks.BaseBrick
import app.view.ViewUtils
import com.yandex.messaging.R
import com.yandex.messaging.ui.toolbar.BackButtonToolbar
import javax.inject.Inject

class ChatCreateToolbarBrick @Inject constructor(
    private val ui: BackButtonToolbar
) : BaseBrick() {
    /**
     * The toolbar shows only the fixed title, so the subtitle is hidden once at construction.
     */
    init {
        val toolbar = getToolbar()
        toolbar.getSubtitleView().visibility = View.GONE
        ViewUtils.setTextResource(toolbar.getTitleView(), R.string.chat_create_title)
    }

    override fun getToolbar() = ui
}
