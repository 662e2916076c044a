package com.yandex.messaging.internal.authorized.online

import app.chat.requests.OnlineStatus
import kotlinx.coroutines.flow.Flow

/**
 * Tells the signed-in user's component which users are online (UserScopedFlowProvider).
 */
interface OnlineController {
    fun observeUserStatus(userId: String): Flow<OnlineStatus>
}
