/*
 * Sets up the create-chat screen's toolbar once, at construction. It hides the divider and picks
 * the title and the create action's label by whether the arguments describe a channel. It then
 * adds that action to the toolbar menu, hidden, and exposes it as createMenuItem so other code can
 * show it and handle it; `ui` just returns the injected toolbar.
 */
package app.chat.create

import android.view.MenuItem
import androidx.core.view.isVisible
import app.bricks.BaseBrick
import app.ui.util.DensityUtils
import app.view.ViewUtils
import com.yandex.dsl.views.menu.MenuShowAsAction
import com.yandex.messaging.R
import com.yandex.messaging.ui.toolbar.BackButtonToolbar
import javax.inject.Inject
import tint.AdminsSearchManager

internal class CreateChatToolbarController @Inject constructor(
    private val toolbarUi: BackButtonToolbar,
    arguments: CreateChatArguments
): BaseBrick() {
    override val ui get() = toolbarUi

    /**
     * A val with no initializer compiles because init assigns it exactly once.
     */
    val createMenuItem: MenuItem

    init {
        ui.apply {
            getDivider().isVisible = false
            ViewUtils.setText(
                titleView,
                if (arguments.isChannel) {
                    R.string.chat_create_add_subscribers_title
                } else {
                    R.string.chat_create_add_participants_title
                }
            )
            toolbar.apply {
                // Only the start inset changes, to 8dp in pixels; the end inset is passed back
                // unchanged.
                setContentInsetsRelative(DensityUtils.intDpToPx(8), contentInsetEnd)

                createMenuItem = menu.add(
                    if (arguments.isChannel) {
                        R.string.toolbar_btn_create_channel
                    } else {
                        R.string.toolbar_btn_create_chat
                    }
                ).apply {
                    setShowAsAction(MenuShowAsAction.ALWAYS.value)
                    // Nothing in this class makes the item visible again.
                    isVisible = false
                }
                AdminsSearchManager.applyTextColor(createMenuItem, context, R.attr.messagingCommonAccentTextColor)
            }
        }
    }
}
