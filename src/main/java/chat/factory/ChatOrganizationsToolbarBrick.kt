/*
 * A back-button toolbar whose title is set once, at construction, to the chat organizations
 * string.
 */
package chat.factory

import app.bricks.BaseBrick
import app.view.ViewUtils
import com.yandex.messaging.R
import com.yandex.messaging.ui.toolbar.BackButtonToolbar
import javax.inject.Inject

class ChatOrganizationsToolbarBrick @Inject constructor(
    override val ui: BackButtonToolbar
): BaseBrick() {
    init {
        ViewUtils.setText(ui.titleView, R.string.chat_info_organizations)
    }
}
