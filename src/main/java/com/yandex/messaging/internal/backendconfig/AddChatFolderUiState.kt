package com.yandex.messaging.internal.backendconfig

import javax.inject.Inject

/**
 * Stand-in (msgsync21): the backend configuration updater that SyncController asks to update()
 * whenever a socket session starts. The messenger server can't be had and MessagingApi has no
 * configuration request, so the configuration stays what BackendConfigController holds.
 */
class AddChatFolderUiState @Inject constructor() {

    fun update() {
    }
}
