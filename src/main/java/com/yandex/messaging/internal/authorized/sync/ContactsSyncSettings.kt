/*
 * Keeps the contacts-sync switch and the contacts upload version in shared preferences, and
 * mirrors each in an in-memory state flow alongside a flow for contacts permission. Setters update
 * the flow at once, then write the preference with a blocking commit inside the profile coroutine
 * scope, so readers see the new value before the write finishes. While that scope lives, a
 * preference listener pushes changes to either key back into its flow. Enabling sync or newly
 * gaining permission asks the user component's sync controller to refresh contacts, and disabling
 * sync asks it to stop.
 */
package com.yandex.messaging.internal.authorized.sync

import android.content.Context
import android.content.SharedPreferences
import app.ui.util.NotificationUtils
import com.yandex.messaging.internal.authorized.UserComponentManager
import com.yandex.messaging.profile.ProfileCoroutineScope
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ContactsSyncSettings @Inject constructor(
    private val appContext: Context,
    private val userComponentHolder: Lazy<UserComponentManager>,
    private val profileCoroutineScope: ProfileCoroutineScope,
    @Named("logic_preferences")
    private val messagingPrefs: SharedPreferences
) {

    companion object {
        private const val KEY_CONTACTS_SYNC_ENABLED = "contacts_sync_enabled"
        private const val KEY_CONTACTS_UPLOADED_VERSION = "contacts_uploaded_vers"
        private const val CONTACTS_UPLOAD_VERSION = 9
    }

    /**
     * Permission is sampled once here; only onPermissionGranted changes it, and only to true.
     */
    private val permissionState = MutableStateFlow(NotificationUtils.hasContactsPermission(appContext))
    /**
     * Initial values come straight from preferences: false and -1 when the keys are absent.
     */
    private val syncEnabledState = MutableStateFlow(readSyncEnabled())
    private val uploadedVersionState = MutableStateFlow(readUploadedVersion())

    private val preferenceListener = object : SharedPreferences.OnSharedPreferenceChangeListener {
        override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
            // Other keys are ignored, and a removed key reads back as its default.
            if (key == KEY_CONTACTS_SYNC_ENABLED) {
                syncEnabledState.value = readSyncEnabled()
            }
            if (key == KEY_CONTACTS_UPLOADED_VERSION) {
                uploadedVersionState.value = readUploadedVersion()
            }
        }
    }

    init {
        // awaitCancellation never returns normally, so the listener stays registered until the
        // profile scope is cancelled and the finally block unregisters it.
        profileCoroutineScope.launch {
            try {
                messagingPrefs.registerOnSharedPreferenceChangeListener(preferenceListener)
                awaitCancellation() // Wait for cancellation
            } finally {
                messagingPrefs.unregisterOnSharedPreferenceChangeListener(preferenceListener)
            }
        }
    }

    val permissionFlow = permissionState.asStateFlow()

    val syncEnabledFlow = syncEnabledState.asStateFlow()

    private val uploadedVersionFlow = uploadedVersionState.asStateFlow()

    /**
     * True only when the stored uploaded version equals CONTACTS_UPLOAD_VERSION, so a stored -1 or
     * 8 yields false; the sync-enabled flag is not read here.
     */
    val syncEnabledBooleanFlow: StateFlow<Boolean> =
        MappedSyncEnabledFlow(uploadedVersionState)

    private fun performEdit(preferences: SharedPreferences, action: (SharedPreferences.Editor) -> Unit) {
        val editor = preferences.edit()
        action(editor)
        // commit writes synchronously on the calling thread, and its result is ignored.
        editor.commit()
    }

    private fun readUploadedVersion(): Int {
        return messagingPrefs.getInt(KEY_CONTACTS_UPLOADED_VERSION, -1)
    }

    private fun readSyncEnabled(): Boolean {
        return messagingPrefs.getBoolean(KEY_CONTACTS_SYNC_ENABLED, false)
    }

    fun onPermissionGranted() {
        // Acts only on a false-to-true change confirmed by a fresh check, so repeated calls
        // trigger at most one refresh.
        if (!permissionState.value && NotificationUtils.hasContactsPermission(appContext)) {
            permissionState.value = true
            profileCoroutineScope.launch {
                // If getComponent returns null, nothing is refreshed.
                userComponentHolder.get().getComponent()?.syncController?.refreshContacts()
            }
        }
    }

    fun clearUploadedVersion() {
        // -1 matches the default read for an absent key, so the flow and storage agree once the
        // key is removed.
        uploadedVersionState.value = -1
        profileCoroutineScope.launch {
            performEdit(messagingPrefs) { editor ->
                editor.remove(KEY_CONTACTS_UPLOADED_VERSION)
            }
        }
    }

    fun setSyncEnabled(enabled: Boolean) {
        syncEnabledState.value = enabled
        profileCoroutineScope.launch {
            performEdit(messagingPrefs) { editor ->
                editor.putBoolean(KEY_CONTACTS_SYNC_ENABLED, enabled)
            }
            // The controller is called only after the commit has returned.
            if (enabled) {
                userComponentHolder.get().getComponent()?.syncController?.refreshContacts()
            } else {
                userComponentHolder.get().getComponent()?.syncContactController?.stopSync()
            }
        }
    }

    fun markUploadedVersion() {
        uploadedVersionState.value = CONTACTS_UPLOAD_VERSION
        profileCoroutineScope.launch {
            performEdit(messagingPrefs) { editor ->
                editor.putInt(KEY_CONTACTS_UPLOADED_VERSION, CONTACTS_UPLOAD_VERSION)
            }
        }
    }

    // Exposes whether the stored uploaded version equals the current one
    private class MappedSyncEnabledFlow(private val source: StateFlow<Int>) : StateFlow<Boolean> {

        /**
         * Derived from source on every read, so it cannot drift from the version flow.
         */
        override val value: Boolean get() = source.value == CONTACTS_UPLOAD_VERSION

        override val replayCache: List<Boolean> get() = listOf(value)

        /**
         * Maps each source emission to whether it equals the current version; like any StateFlow
         * collection, it never completes by itself.
         */
        override suspend fun collect(collector: FlowCollector<Boolean>): Nothing {
            source.collect { version ->
                collector.emit(version == CONTACTS_UPLOAD_VERSION)
            }
        }

    }
}
