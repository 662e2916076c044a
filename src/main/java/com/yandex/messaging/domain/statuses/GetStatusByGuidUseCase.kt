package com.yandex.messaging.domain.statuses

import app.statuses.UserStatusController
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Written from its callers (the status use cases, DndWarningSource): a user's status by guid, kept
 * up to date while collected (UserStatusController subscribes to the user's status meanwhile).
 */
class GetStatusByGuidUseCase @Inject constructor(
    private val userStatusController: UserStatusController,
) {
    operator fun invoke(guid: String): Flow<UserStatus> = observeStatus(guid)

    fun observeStatus(guid: String): Flow<UserStatus> = userStatusController.observeStatus(guid)
}
