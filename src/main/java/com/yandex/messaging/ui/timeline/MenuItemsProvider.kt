/*
 * Configures the timeline toolbar: it is visible only when the chat view config enables the
 * toolbar, the brick is always reported enabled, and menu building is delegated to the injected
 * menu provider.
 */
package com.yandex.messaging.ui.timeline

import com.yandex.messaging.internal.view.timeline.ChatViewConfig
import com.yandex.messaging.ui.toolbar.ToolbarBrick
import javax.inject.Inject

internal class MenuItemsProvider @Inject constructor(
    private val menuConfiguration: TimelineToolbarMenuProvider,
    chatViewConfig: ChatViewConfig
) : ToolbarBrick.ToolbarConfig {
    private val chatFeatureEnabled = chatViewConfig.showToolbar
    /**
     * Fixed at true, so isBrickEnabled never disables the brick.
     */
    private val menuAlwaysEnabled = true

    override fun isVisible(): Boolean {
        return chatFeatureEnabled
    }

    override fun isBrickEnabled(): Boolean {
        return menuAlwaysEnabled
    }

    override fun getMenuConfigurator(): TimelineToolbarMenuProvider {
        return menuConfiguration
    }
}
