/*
 * Sets up the creation screen's toolbar. It hides the back button, picks the title by chat type,
 * adds an 8dp start inset, and adds an accent-colored next menu item that is always shown as an
 * action but starts invisible. The info brick fetches that item to attach its click handler and
 * switches it on and off through setNextVisible.
 */
package chatcreate

import android.view.MenuItem
import android.view.View
import app.bricks.BaseBrick
import app.experiments.ExperimentConfig
import app.menu.MenuItemColors
import app.ui.util.DensityUtils
import app.view.ViewUtils
import com.yandex.dsl.views.menu.MenuShowAsAction
import com.yandex.messaging.AppResources
import com.yandex.messaging.R
import com.yandex.messaging.ui.toolbar.BackButtonToolbar
import javax.inject.Inject

class ChatCreateInfoToolbarBrick @Inject constructor(
    private val ui: BackButtonToolbar,
    arguments: ChannelCreateArguments,
    experimentConfig: ExperimentConfig
) : BaseBrick() {
    private val nextItem: MenuItem

    init {
        ui.getBackButton().visibility = View.GONE
        val title = if (arguments.isChannel()) {
            AppResources.string.create_channel
        } else AppResources.string.create_group_chat
        ViewUtils.setText(ui.getTitleView(), title)
        val toolbar = ui.getToolbar()
        ViewUtils.setStartInset(toolbar, DensityUtils.intDpToPx(8))
        val nextItem = toolbar.menu.add(
            toolbar.resources.getString(
                AppResources.string.chat_create_go_to_next_screen
            )
        )
        nextItem.setShowAsAction(MenuShowAsAction.ALWAYS.value)
        // Starts hidden and stays hidden until the info brick's updateNextButton finds a filled
        // name.
        nextItem.isVisible = false
        val nextTextColorAttr = R.attr.messagingCommonAccentTextColor
        MenuItemColors.applyTextColor(nextItem, toolbar.context, nextTextColorAttr)
        this.nextItem = nextItem
    }

    fun setNextVisible(visible: Boolean) {
        nextItem.isVisible = visible
    }

    fun getNextItem(): MenuItem {
        return nextItem
    }

    /**
     * The binding is the injected toolbar itself, not a newly built view.
     */
    override fun createBinding(): BackButtonToolbar {
        return ui
    }
}
