/*
 * Reads the user's preferences from the local database and syncs them with the server.
 * observePreferences emits the stored VeltevanAutoStatus, then reads it again on each storage
 * change event, with the reads on the io dispatcher. updatePreferences builds a bucket value from
 * stored settings and lets the caller edit it. It then sends the value with the stored
 * "preferences" version and, on success, saves the bucket the server returns through saveBucket.
 * Any API failure becomes NetworkError.ApiError.
 */
package app.preferences

import app.factories.CoroutineDispatchers
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.net.entities.BucketsData
import com.yandex.messaging.core.net.entities.PreferencesBucket
import com.yandex.messaging.internal.net.MessagingApi
import com.yandex.messaging.internal.net.syncPreferences
import com.yandex.messaging.internal.storage.ChatStorage
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.StorageChangeNotifier
import javax.inject.Inject
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import result.ApiError
import result.Result2 as Result

class PreferencesSync @Inject constructor(
    appDatabase: AppDatabase,
    private val cacheObserver: StorageChangeNotifier,
    private val messengerCacheStorage: MessengerCacheStorage,
    private val dispatchers: CoroutineDispatchers,
    private val apiCalls: MessagingApi
) {
    private val preferencesDao = appDatabase.personalSettingsDao
    private val bucketVersions = appDatabase.bucketVersionDao

    /**
     * With no stored row, this gives a default Value; otherwise only the two auto-status fields
     * are copied.
     */
    private fun buildPreferencesValue() = preferencesDao.getPreferences()?.let {
        PreferencesBucket.Value().apply {
            veltevanAutoStatus = it.veltevanAutoStatus
            veltevanAutoStatusNotifications = it.veltevanAutoStatusNotifications
        }
    } ?: PreferencesBucket.Value()

    /**
     * With no stored row, both flags read as false.
     */
    private fun readPreferencesState() = preferencesDao.getPreferences()?.let {
        VeltevanAutoStatus(it.veltevanAutoStatus, it.veltevanAutoStatusNotifications)
    } ?: EMPTY_STATE

    fun observePreferences() = flow<VeltevanAutoStatus> {
        // flow delivers the current state first
        emit(readPreferencesState())

        // Each event triggers a fresh database read; the event's own contents are ignored.
        emitAll(cacheObserver.updateEvents.map { readPreferencesState() })
    }.flowOn(dispatchers.io)

    suspend fun updatePreferences(
        updater: (PreferencesBucket.Value) -> Unit
    ): Result<Unit, NetworkError> {
        // The updater edits a value built from storage, and nothing is written locally until the
        // server replies.
        val storagePreferencesValue = buildPreferencesValue().also(updater)
        val updateRequest = PreferencesBucket().apply {
            version = bucketVersions.getVersion("preferences")
            preferences = storagePreferencesValue
        }
        return when (val result = apiCalls.syncPreferences<Result<BucketsData, ApiError>>(updateRequest)) {
            is Result.Success -> {
                (result.value.getBucket(PreferencesBucket::class.java)?.let {
                    saveBucket(it)
                })
                Result.Success(Unit)
            }

            is Result.Failure -> {
                Result.Failure(NetworkError.ApiError)
            }
        }
    }

    /**
     * If transaction isn't passed, bucket will be saved in a separate transaction
     */
    fun saveBucket(bucket: PreferencesBucket, transaction: ChatStorage? = null) {
        // Inside a caller's transaction the bucket is applied there and the method returns early;
        // otherwise it opens a transaction of its own.
        transaction?.let {
            it.applyPreferences(bucket)
            return
        }
        messengerCacheStorage.doWithTransaction {
            applyPreferences(bucket)
        }
    }

    companion object {
        private val EMPTY_STATE = VeltevanAutoStatus(false, false)
    }
}
