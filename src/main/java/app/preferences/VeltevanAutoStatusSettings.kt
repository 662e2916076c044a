/*
 * Reads and writes two auto-status flags in the user's preferences bucket through PreferencesSync.
 * A whole-bucket save only goes ahead while the feature toggle is enabled. The two update methods
 * change a single field inside updatePreferences without checking the toggle.
 */
package app.preferences

import app.config.parsing.VeltevanStatusesExperiment
import com.yandex.messaging.core.net.entities.PreferencesBucket
import com.yandex.messaging.internal.storage.ChatStorage
import dagger.Lazy
import javax.inject.Inject

class VeltevanAutoStatusSettings @Inject constructor(
    private val preferencesRepository: PreferencesSync,
    private val veltevanStatusesFeatureToggle: Lazy<VeltevanStatusesExperiment>
) {

    fun observePreferences() = preferencesRepository.observePreferences()

    private fun setAutoStatus(enabled: Boolean, it: PreferencesBucket.Value) {
        it.veltevanAutoStatus = enabled
    }

    fun save(bucket: PreferencesBucket) {
        saveIfEnabled(bucket)
    }

    /**
     * Dagger's Lazy creates the toggle object on the first save attempt; when disabled, nothing is
     * saved, and storage, null by default, passes straight through.
     */
    fun saveIfEnabled(bucket: PreferencesBucket, storage: ChatStorage? = null) {
        if (veltevanStatusesFeatureToggle.get().isEnabled()) {
            preferencesRepository.saveBucket(bucket, storage)
        }
    }

    suspend fun updateAutoStatus(enabled: Boolean) = preferencesRepository.updatePreferences {
        setAutoStatus(enabled, it)
    }

    private fun setAutoStatusNotifications(enabled: Boolean, it: PreferencesBucket.Value) {
        it.veltevanAutoStatusNotifications = enabled
    }

    suspend fun updateAutoStatusNotifications(enabled: Boolean) =
        preferencesRepository.updatePreferences {
            setAutoStatusNotifications(enabled, it)
        }
}
