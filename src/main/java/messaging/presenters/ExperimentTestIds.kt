/*
 * Keeps a set of experiment test ids in shared preferences and passes them to the experiments
 * reporter. The set loads lazily on first access, and saving merges new ids into it before
 * reporting. When the profile is removed, an empty set is reported.
 */
package messaging.presenters

import android.content.SharedPreferences
import com.yandex.messaging.analytics.ExperimentsReporter
import com.yandex.messaging.internal.authorized.LifecycleDispatcher
import javax.inject.Inject
import javax.inject.Named

class ExperimentTestIds @Inject constructor(
    @Named("logic_preferences")
    private val prefs: SharedPreferences,
    private val profileRemovedDispatcher: LifecycleDispatcher,
    private val experimentsReporter: ExperimentsReporter,
) {
    /**
     * Loaded on first access. A missing preference key gives an empty mutable set.
     */
    val testIds: MutableSet<String> by lazy { loadTestIds() }

    init {
        // Only the reporter is reset on profile removal; the in-memory set is left as it is.
        profileRemovedDispatcher.register(::resetReporter)
    }

    private fun resetReporter() {
        experimentsReporter.reportTestIds(emptySet())
    }

    private fun loadTestIds() : MutableSet<String> {
        return prefs.getStringSet(TEST_IDS_KEY, null)?.toMutableSet() ?: mutableSetOf()
    }

    fun reportTestIds() {
        experimentsReporter.reportTestIds(testIds)
    }

    fun saveTestIds(newTestIds: Set<String>) {
        // The in-memory set grows by union, while the stored preference holds only newTestIds.
        testIds.addAll(newTestIds)
        prefs.edit()
            .remove(TEST_IDS_KEY)
            .putStringSet(TEST_IDS_KEY, newTestIds)
            .apply()
        experimentsReporter.reportTestIds(testIds)
    }

    companion object {
        private const val TEST_IDS_KEY = "TEST_IDS_KEY"
    }
}
