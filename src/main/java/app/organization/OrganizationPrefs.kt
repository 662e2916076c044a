/*
 * Keeps the user's current organization id in SharedPreferences and offers it as direct reads, as
 * a Flow and as a callback subscription. Both reactive paths use one change-listener flow,
 * filtered to the org id key. Each change triggers a fresh read of the stored value, since the
 * listener passes only the key.
 */
package app.organization

import android.content.SharedPreferences
import com.yandex.messaging.core.net.entities.PersonalUserData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import listeners.OrgIdListener
import subscription.Subscription

class OrganizationPrefs(private val preferences: SharedPreferences) {

    // Emits the current organization id, then again each time the stored value changes.
    val currentOrgIdFlow: Flow<Long>
        get() = flow {
            // The value is emitted first because the listener fires only on later changes;
            // distinctUntilChanged drops repeats, such as rewriting the same id.
            emit(currentOrgIdOrDefault)
            emitAll(observeKey(KEY_USER_CURRENT_ORG_ID).map { currentOrgIdOrDefault })
        }.distinctUntilChanged()

    val currentOrgIdOrDefault: Long
        get() = preferences.getLong(KEY_USER_CURRENT_ORG_ID, PersonalUserData.Organization.DEFAULT_ID)

    /**
     * A missing key returns the -1 sentinel, so absence and any negative stored value both give
     * null, unlike currentOrgIdOrDefault.
     */
    fun getCurrentOrgId(): Long? = with(preferences.getLong(KEY_USER_CURRENT_ORG_ID, -1L)) {
        if (this >= 0) this else null
    }

    fun setCurrentOrgId(value: Long) {
        preferences.edit().putLong(KEY_USER_CURRENT_ORG_ID, value).apply()
    }

    fun subscribe(onOrgIdChanged: OrgIdListener<Long>): Subscription {
        // Each subscription gets its own main-thread scope, and no initial value is delivered.
        // Closing cancels the job, which runs awaitClose and unregisters the listener.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        return object : Subscription {
            private val job = scope.launch {
                observeKey(KEY_USER_CURRENT_ORG_ID).collect {
                    onOrgIdChanged.accept(currentOrgIdOrDefault)
                }
            }

            override fun close() {
                job.cancel()
            }
        }
    }

    private fun observeKey(key: String): Flow<Unit> =
        preferenceChanges()
            .filter { it == key }
            .map {}

    private fun preferenceChanges(): Flow<String> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key != null) {
                // Null keys are dropped, so a change reported without a key never reaches
                // observers.
                trySend(key)
            }
        }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        awaitClose {
            preferences.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }

    companion object {

        private const val KEY_USER_CURRENT_ORG_ID = "user_current_org_id"

    }

}
