/*
 * Holds the status presets in a StateFlow loaded from the cache storage and reloaded from it on
 * every storage sync event, plus an enabled flag persisted in SharedPreferences. updatePresets
 * sends a full preset list to the server with the stored bucket version and, on success, writes
 * the returned bucket into the cache through saveBucket. The state flow is only reassigned in the
 * sync-event collector, so presets reflects storage, not the list just sent. saveBucket also
 * switches the enabled flag on.
 */
package app.statuses

import android.content.SharedPreferences
import androidx.core.content.edit
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.net.entities.UserStatusPresetBucket
import com.yandex.messaging.domain.statuses.UserStatusPreset
import com.yandex.messaging.internal.net.MessagingApi
import com.yandex.messaging.internal.net.setUserStatusPresets as putUserStatusesBucket
import com.yandex.messaging.core.net.entities.BucketsData
import result.ApiError
import result.Result2
import com.yandex.messaging.internal.storage.ChatStorage
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.StorageChangeNotifier
import com.yandex.messaging.profile.ProfileCoroutineScope
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CustomStatusRepository @Inject constructor(
        private val messengerCacheStorage: MessengerCacheStorage,
        cacheObserver: StorageChangeNotifier,
        private val customStatusLogger: StatusLogger,
        private val profileCoroutineScope: ProfileCoroutineScope,
        private val apiCalls: MessagingApi,
        appDatabase: AppDatabase,
        @Named("logic_preferences") private val prefs: SharedPreferences
) {

    private val bucketDao = appDatabase.bucketVersionDao

    /**
     * Read once at construction; setEnabled keeps this field and the preference in step.
     */
    private var isEnabled: Boolean = prefs.getBoolean(IS_CUSTOM_STATUSES_ENABLED, false)

    /**
     * Lazy, so storage is first read when presets or observePresets is used or when the first sync
     * event arrives.
     */
    private val presetsStateFlow: MutableStateFlow<Array<UserStatusPreset>> by lazy {
        MutableStateFlow(messengerCacheStorage.getCustomUserStatuses())
    }

    val presets: Array<UserStatusPreset>
        get() = presetsStateFlow.value

    fun isEnabled(): Boolean {
        return isEnabled
    }

    /**
     * Returned as Flow so callers cannot assign it; as a StateFlow it gives each new collector the
     * latest value first.
     */
    fun observePresets(): Flow<Array<UserStatusPreset>> {
        return presetsStateFlow
    }

    fun setEnabled(enabled: Boolean) {
        isEnabled = enabled
        prefs.edit { putBoolean(IS_CUSTOM_STATUSES_ENABLED, enabled) }
    }

    init {
        // Runs for the life of profileCoroutineScope and reloads the whole preset list on every
        // sync event, whatever changed.
        profileCoroutineScope.launch {
            cacheObserver.syncEvents.collect {
                val presets = messengerCacheStorage.getCustomUserStatuses()
                customStatusLogger.logWithStatuses("presets was changed into db", presets)
                presetsStateFlow.value = presets
            }
        }
    }

    fun updatePresets(newPresets: List<UserStatusPreset>): Job {
        return profileCoroutineScope.launch {
            customStatusLogger.logWithStatuses("make network request to update user statuses bucket", newPresets.toTypedArray())
            // The locally stored version of the "custom_user_statuses" bucket is sent with the new
            // presets.
            val version = bucketDao.getVersion("custom_user_statuses")
            val statuses = newPresets
                .map { it.toPresetData() }
                .toTypedArray()
            val result = apiCalls.putUserStatusesBucket<Result2<BucketsData, ApiError>>(version, statuses)

            // Only a successful reply that contains the bucket is saved; an error is just logged,
            // with no retry and no change to local presets.
            result.valueOrNull?.getBucket(UserStatusPresetBucket::class.java)
                ?.also {
                    customStatusLogger.logWithStatuses("statuses bucket updated successfully on backend", newPresets.toTypedArray())
                    saveBucket(it)
                }

            result.errorOrNull?.also {
                customStatusLogger.log("error on custom statuses update, code = ${it.code}")
            }
        }
    }

    fun saveBucket(bucket: UserStatusPresetBucket, transaction: ChatStorage? = null) {
        // Any saved bucket turns the feature on, persisting the flag before the presets are
        // applied.
        setEnabled(true)
        if (transaction != null) {
            transaction.applyUserStatusPresets(bucket)
        } else {
            messengerCacheStorage.doWithTransaction { applyUserStatusPresets(bucket) }
        }
    }

    companion object {
        private const val IS_CUSTOM_STATUSES_ENABLED = "IS_CUSTOM_STATUSES_ENABLED"
    }
}
