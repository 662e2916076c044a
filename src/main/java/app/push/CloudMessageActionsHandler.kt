/*
 * Hands raw push data to the cloud notifications controller, and on reset tells that controller
 * that notification enablement changed.
 */
package app.push

import com.yandex.messaging.RawPushData
import com.yandex.messaging.internal.authorized.CloudNotificationsController
import javax.inject.Inject

internal class CloudMessageActionsHandler @Inject constructor(
    private val actions: CloudNotificationsController
) : CloudMessageProcessor {

    override suspend fun process(message: RawPushData) {
        actions.handleCloudMessage(message)
    }

    override fun reset() {
        actions.onNotificationsEnabledChanged()
    }
}
