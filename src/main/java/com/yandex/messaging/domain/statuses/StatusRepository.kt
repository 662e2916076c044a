/*
 * Holds the current user's own status and other users' statuses, which it reads from a user status
 * table and exposes as flows. setStatus publishes a local pending status in statusFlow and sends
 * it over the connection. On success, the confirmed status is saved with the server timestamp and
 * the pending value is cleared; on error, the pending value is only cleared. saveStatus writes a
 * status only when its timestamp is newer than the stored one. Observers first get the loaded
 * status, then a fresh read after every change signal, filtered by the custom-statuses flag.
 */
package com.yandex.messaging.domain.statuses

import assertions.Assertions
import com.yandex.messaging.Cancellable
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.db.users.UserStatusEntity
import com.yandex.messaging.core.net.entities.proto.PostMessageResponse
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.core.net.entities.proto.message.CustomStatusMessage
import com.yandex.messaging.core.net.entities.proto.message.UserStatusMessage
import com.yandex.messaging.internal.UserCredentials2
import com.yandex.messaging.internal.net.PushMessageHandler
import com.yandex.messaging.internal.storage.ChatStorage
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.StorageChangeNotifier
import com.yandex.messaging.internal.storage.observeGuidChanges
import dagger.Lazy
import app.config.parsing.StatusesBackendIconsExperiment
import app.config.parsing.SuperFlagExperiment
import java.util.Calendar
import javax.inject.Inject
import kotlin.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import app.alice.encoding.Connection
import app.statuses.ChangeStatusData
import app.statuses.CustomStatusInteractor
import app.statuses.Logger2
import app.statuses.UserStatusReporter
import status.toNotificationMode

/**
 * Both toggles are Lazy and read through get() at each save or emission, so a flag change applies
 * to later writes and emissions without rebuilding the repository.
 */
class StatusRepository @Inject constructor(
    private val connection: Connection,
    private val logger: Logger2,
    private val cacheObserver: StorageChangeNotifier,
    private val messengerCacheStorage: MessengerCacheStorage,
    database: AppDatabase,
    credentials: UserCredentials2,
    private val userStatusReporter: UserStatusReporter,
    private val customStatusesController: CustomStatusInteractor,
    private val customStatusesFeatureToggle: Lazy<SuperFlagExperiment>,
    private val statusesBackendIconsFeatureToggle: Lazy<StatusesBackendIconsExperiment>,
) {

    companion object {
        val defaultStatus = UserStatus()
    }

    private val userDao = database.userStatusesDao()
    /**
     * Fixed at construction; observeStatus compares against it to decide whether a guid gets the
     * pending-status path.
     */
    private val ownGuid = credentials.guid

    // Own status set locally; it is cleared once the request completes or a status is saved into db.
    private val statusFlow = MutableStateFlow<UserStatus?>(null)

    /**
     * A pending local status takes precedence over the db row, so callers see a just-requested
     * status before the server confirms it.
     */
    fun getOwnStatus(): UserStatus? {
        // Without a db row and without a pending local status in statusFlow this returns null.
        statusFlow.value?.let { return it }
        val ownStatusEntity = userDao.get(ownGuid) ?: return null
        // statusFlow is checked again after the db query, so a value set in between still wins
        // over the db row.
        return statusFlow.value ?: UserStatus.fromEntity(ownGuid, ownStatusEntity)
    }

    /**
     * Returns the Cancellable from connection.open; the pending status is published before the
     * request is opened.
     */
    fun setStatus(statusData: ChangeStatusData, onComplete: (isError: Boolean) -> Unit): Cancellable {
        // The timestamp is the current wall-clock time in milliseconds. muteNotifications is true
        // only when the availability maps to notification mode 1.
        statusFlow.value = UserStatus(
            timestamp = Calendar.getInstance().time.time,
            availability = statusData.availability,
            muteNotifications = statusData.availability.toNotificationMode() == 1,
            customStatus = statusData.customStatus
        )
        userStatusReporter.reportUpdateStarted(statusData.availability, statusData.duration)
        return connection.open(SetStatusCall(statusData, this, onComplete))
    }

    fun saveStatus(guid: String, userStatusMessage: UserStatusMessage, timestamp: Long) {
        // The read, compare and write of saveStatusInTransaction run inside one transaction, so
        // the timestamp check and the update see the same row.
        messengerCacheStorage.runInTransactionForResult { chatStorage: ChatStorage ->
            saveStatusInTransaction(guid, timestamp, userStatusMessage, chatStorage)
        }
    }

    fun observeStatus(guid: String): Flow<UserStatus?> {
        return if (ownGuid == guid) observeOwnStatus() else observeOtherStatus(guid)
    }

    /**
     * Either a new pending value or a db change for ownGuid triggers a re-read.
     * distinctUntilChanged drops consecutive equal signals.
     */
    private fun observeOwnStatus(): Flow<UserStatus?> = createFallbackFlow(
        block = ::loadOwnStatus,
        source = merge(statusFlow, cacheObserver.observeGuidChanges(ownGuid)).distinctUntilChanged(),
    )

    /**
     * Uses the same precedence as getOwnStatus: pending value first, then the db row, else null.
     */
    private fun loadOwnStatus(): UserStatus? {
        if (statusFlow.value != null) {
            return statusFlow.value
        }

        val ownStatus = userDao.get(ownGuid)
        if (ownStatus != null) {
            return UserStatus.fromEntity(ownGuid, ownStatus)
        }

        return null
    }

    private fun observeOtherStatus(guid: String): Flow<UserStatus?> = createFallbackFlow(
        block = { loadUserStatus(guid) },
        source = cacheObserver.observeGuidChanges(guid),
    )

    private fun loadUserStatus(guid: String): UserStatus? {
        return userDao.get(guid)?.let { entity -> UserStatus.fromEntity(guid, entity) }
    }

    /**
     * The returned flow is cold, so each collector gets its own initial block() result followed by
     * one re-read per source emission. The source's values are ignored and serve only as change
     * signals.
     */
    private fun createFallbackFlow(
        block: () -> UserStatus?,
        source: Flow<Any?>,
    ): Flow<UserStatus?> {
        val fallbackFlow = flow {
            emit(block())

            // Every emission of the source re-reads the status through block
            source.collect(FallbackFlowCollector(collector = this, block = block))
        }.let { StatusFlow(upstream = it, repository = this) }

        return fallbackFlow
    }

    private fun saveStatusInTransaction(guid: String, timestamp: Long, msg: UserStatusMessage, storage: ChatStorage) {
        val currentStatusEntity = userDao.get(guid)
        // A missing row counts as timestamp -1. For example, with a stored 100, an incoming 100 is
        // ignored and 101 is saved; with no row, any timestamp of 0 or more is saved.
        val currentStatusTimestamp = currentStatusEntity?.timestamp ?: -1

        if (timestamp > currentStatusTimestamp) {
            val customStatus = msg.customStatus
            val entity = UserStatusEntity(
                guid = guid,
                timestamp = timestamp,
                availability = msg.availability,
                notificationMode = msg.notificationMode,
                duration = msg.duration,
                customText = customStatus?.text,
                customEmoji = customStatus?.emoji,
                customIcon = when {
                    // The icon name is stored only while the backend icons flag is on; otherwise
                    // the column is null.
                    statusesBackendIconsFeatureToggle.get().isEnabled() -> customStatus?.iconName
                    else -> null
                },
                locales = customStatus?.localizations?.associate { localization ->
                    localization.locale to localization.text
                }
            )
            storage.updateUserStatusEntity(entity)
            // Clearing the pending value makes own-status observers and getOwnStatus fall back to
            // the row just written.
            statusFlow.value = null

            logger.log("User status was saved into db: $msg")

            userStatusReporter.reportStatusUpdated(entity)
        } else {
            // With no row, this branch is reached only for a timestamp of -1 or lower, such as
            // onSuccess receiving a response without messageInfo.
            if (!Assertions.isDisabled() && currentStatusEntity == null) {
                Assertions.fail("We shouldn't ignore new status if current is null")
            }

            if (currentStatusEntity != null) {
                userStatusReporter.reportUpdateIgnored(currentStatusTimestamp, currentStatusEntity.availability, timestamp, msg.availability)
            }

            logger.log("Ignored $msg while trying to be saved into db")
        }
    }

    private class SetStatusCall(
        private val statusData: ChangeStatusData,
        private val repository: StatusRepository,
        private val onComplete: (isError: Boolean) -> Unit
    ) : PushMessageHandler() {

        /**
         * For every error response, this logs the error, drops the pending status so observers
         * return to the db value, reports isError = true, and returns true.
         */
        override fun shouldIgnoreResponse(errorResponse: PostMessageResponse): Boolean {
            repository.logger.log("error when setting a new status: ${errorResponse.details}")
            repository.statusFlow.value = null
            onComplete.invoke(true)
            return true
        }

        /**
         * Saves the requested status under the server's message timestamp. It then clears the
         * pending value, moves any custom status to the top through the interactor, and reports
         * isError = false last.
         */
        override fun onSuccess(response: PostMessageResponse) {
            repository.logger.log(
                "new status ${statusData.availability}, duration ${statusData.duration.inWholeSeconds}, custom status: ${statusData.customStatus}"
            )

            repository.saveStatus(
                guid = repository.ownGuid,
                timestamp = response.messageInfo?.timestamp ?: -1,
                userStatusMessage = UserStatusMessage(
                    availability = statusData.availability.type,
                    notificationMode = statusData.availability.toNotificationMode(),
                    duration = statusData.duration.inWholeSeconds.toInt(),
                    customStatus = statusData.customStatus?.run {
                        CustomStatusMessage(
                            emoji = emoji,
                            text = text,
                            iconName = iconName,
                        )
                    }
                )
            )
            // saveStatus clears this only when the write happens, so this line also clears it when
            // the status was ignored as not newer.
            repository.statusFlow.value = null
            statusData.customStatus?.let(repository.customStatusesController::moveToTop)

            onComplete.invoke(false)
        }

        /**
         * Builds the same UserStatusMessage that onSuccess saves. The duration is sent in whole
         * seconds, truncated toward zero and converted to Int.
         */
        override fun buildClientMessage(): ClientMessage {
            return ClientMessage(
                null,
                userStatusMessage = UserStatusMessage(
                    availability = statusData.availability.type,
                    notificationMode = statusData.availability.toNotificationMode(),
                    duration = statusData.duration.inWholeSeconds.toInt(),
                    customStatus = statusData.customStatus?.run {
                        CustomStatusMessage(
                            emoji = emoji,
                            text = text,
                            iconName = iconName,
                        )
                    }
                )
            )
        }
    }

    /**
     * Discards the upstream value and emits a fresh block() result each time, which turns any
     * change signal into a status reload.
     */
    private class FallbackFlowCollector(
        private val collector: FlowCollector<UserStatus?>,
        private val block: () -> UserStatus?,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            collector.emit(block())
        }
    }

    /**
     * Wraps every fallback flow so that each emission passes through the custom-statuses filter.
     */
    private class StatusFlow(
        private val upstream: Flow<UserStatus?>,
        private val repository: StatusRepository,
    ) : Flow<UserStatus?> {
        override suspend fun collect(collector: FlowCollector<UserStatus?>) {
            upstream.collect(StatusFlowCollector(collector, repository))
        }
    }

    private class StatusFlowCollector(
        private val collector: FlowCollector<UserStatus?>,
        private val repository: StatusRepository,
    ) : FlowCollector<UserStatus?> {
        override suspend fun emit(value: UserStatus?) {
            // The flag is read on every emission, so one subscription can switch between filtered
            // and unfiltered values.
            val customStatusesToggleValue = repository.customStatusesFeatureToggle.get().isEnabled()

            // With the flag on, values pass unchanged. With it off, customStatus is dropped and
            // null stays null; for example, Default with a 3600-second duration is emitted with
            // Duration.ZERO.
            val filteredStatus = if (customStatusesToggleValue) value else {
                value?.copy(
                    // Ignore duration if status is Default
                    duration = if (value.availability == StatusAvailability.Default) Duration.ZERO else value.duration,
                    customStatus = null,
                )
            }

            collector.emit(filteredStatus)
        }
    }
}
