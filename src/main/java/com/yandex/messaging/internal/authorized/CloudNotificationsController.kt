/*
 * Relays the user's notification preference to the messenger logic thread and runs incoming cloud
 * messages in the profile coroutine scope. Each change handler reads the preference on the calling
 * thread. It then posts to the logic handler, where a settings action is added to the lazily
 * obtained action holder.
 */
package com.yandex.messaging.internal.authorized

import android.content.SharedPreferences
import android.os.Handler
import app.chat.admins.AuthorizedActionRunner
import com.yandex.messaging.RawPushData
import com.yandex.messaging.internal.actions.ActionLogic as ActionsHolder
import com.yandex.messaging.profile.ProfileCoroutineScope
import dagger.Lazy
import kotlinx.coroutines.launch
import javax.inject.Inject
import javax.inject.Named

internal class CloudNotificationsController @Inject constructor(
    @Named("messenger_logic") private val logicHandler: Handler,
    private val actionsHolder: Lazy<ActionsHolder>,
    @Named("sdk_view_preferences") private val viewPreferences: SharedPreferences,
    private val processCloudMessageUseCase: AuthorizedActionRunner,
    private val profileScope: ProfileCoroutineScope,
) {

    private fun getNotificationsEnabled(): Boolean {
        // Notifications count as enabled unless disable_all_notifications is set; a missing key
        // reads as enabled.
        return !viewPreferences.getBoolean("disable_all_notifications", false)
    }

    fun onNotificationsEnabledChanged() {
        val enabled = getNotificationsEnabled()
        logicHandler.post { postNotificationsEnabled(enabled) }
    }

    private fun postNotificationsEnabled(enabled: Boolean) {
        actionsHolder.get().add(SetBooleanSettingAction(enabled))
    }

    /**
     * Suspends until the launched job finishes; returns false when the job ended cancelled or
     * failed, including when the profile scope itself was cancelled.
     */
    suspend fun handleCloudMessage(message: RawPushData): Boolean {
        val launchJob = profileScope.launch {
            processCloudMessageUseCase.process(message)
        }
        launchJob.join()
        return !launchJob.isCancelled
    }

    fun onNotificationsDisabledChanged() {
        val enabled = getNotificationsEnabled()
        logicHandler.post { postNotificationsDisabled(enabled) }
    }

    private fun postNotificationsDisabled(enabled: Boolean) {
        actionsHolder.get().add(DocumentType(enabled))
    }
}
