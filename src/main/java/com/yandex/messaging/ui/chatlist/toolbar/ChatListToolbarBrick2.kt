/*
 * Supplies the injected search toolbar as this brick's ui, and provideUi hands back that same
 * instance.
 */
package com.yandex.messaging.ui.chatlist.toolbar

import app.bricks.BaseBrick
import javax.inject.Inject

class ChatListToolbarBrick @Inject constructor(override val ui: ChatListSearchToolbar) : BaseBrick() {

    fun provideUi(): ChatListSearchToolbar = ui
}
