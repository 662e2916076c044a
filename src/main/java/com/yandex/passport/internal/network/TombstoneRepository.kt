package com.yandex.passport.internal.network

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.yandex.passport.common.common.AppInfo2
import com.yandex.passport.data.network.core.AuthApi
import com.yandex.passport.internal.report.reporters.SourceEventReporter
import com.yandex.passport.internal.storage.datastore.DataStoreManager
import com.yandex.passport.internal.storage.datastore.PreferenceRequest
import javax.inject.Inject

/**
 * Written from its callers (LoginStorageFactory, the network module's AuthApi binding, the master
 * token requests and MasterTokenTombstonePerformer): the tombstones of master tokens, kept in the
 * library's data store. [fetchToken] lays a tombstone on a token (from a source), [refreshToken]
 * lifts it, [revokeToken] answers whether a token is still valid (has no tombstone). Adds and
 * deletes are reported under the tombstone events.
 */
internal class TombstoneRepository @Inject constructor(
    private val dataStoreManager: DataStoreManager,
    appInfo: AppInfo2,
    private val sourceEventReporter: SourceEventReporter,
) : AuthApi {

    @Suppress("UNCHECKED_CAST")
    private val tombstonesKey = stringSetPreferencesKey(KEY_TOMBSTONES) as Preferences.Key<Any?>

    @Suppress("UNCHECKED_CAST")
    private suspend fun tombstones(): Set<String> =
        dataStoreManager.getValue(PreferenceRequest(tombstonesKey, emptySet<String>())) as Set<String>

    private suspend fun add(masterToken: String, source: String) {
        dataStoreManager.setValue(tombstonesKey, tombstones() + masterToken)
        sourceEventReporter.reportSourceError(masterToken, source)
    }

    private suspend fun delete(masterToken: String, source: String) {
        dataStoreManager.setValue(tombstonesKey, tombstones() - masterToken)
        sourceEventReporter.reportSourceEvent(masterToken, source)
    }

    private suspend fun isValid(masterToken: String): Boolean = masterToken !in tombstones()

    override suspend fun fetchToken(serverClientId: String, clientSecret: String): Any? =
        add(serverClientId, clientSecret)

    override suspend fun refreshToken(serverClientId: String, clientSecret: String): Any? =
        delete(serverClientId, clientSecret)

    override suspend fun revokeToken(token: String): Any? = isValid(token)

    private companion object {
        const val KEY_TOMBSTONES = "master_token_tombstones"
    }
}
