/*
 * Holds a composable toolbar body, run inside an injection scope, that only renders the folder
 * tabs.
 */
package com.yandex.messaging.ui.chatlist.toolbar

import androidx.compose.runtime.Composable
import app.folders.FolderTabsContent
import inject.InjectScope

object ChatListToolbarComposables {
    val toolbarContent: @Composable InjectScope.() -> Unit = {
        FolderTabsContent()
    }
}
