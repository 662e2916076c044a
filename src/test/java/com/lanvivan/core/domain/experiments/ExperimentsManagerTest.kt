/*
 * Loads experiments from a stub repository into the manager and checks three things: the flag's
 * value comes from the backend, one "Experiments" analytics event carries the box names, and a
 * local override wins over the loaded value. Analytics go to a tracker that appends each event
 * name and its parameters to a list. Preferences are real ones backed by the Robolectric
 * application context.
 */
package com.lanvivan.core.domain.experiments

import androidx.test.core.app.ApplicationProvider
import app.analytics.di.AnalyticsTracker
import app.analytics.di.GlobalParamsProvider
import app.analytics.di.PlatformParamsProvider
import app.analytics.di.SessionParams
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.core.data.repository.ExperimentsRepository
import com.lanvivan.core.domain.experiments.ExperimentsManager.ExperimentFlag
import com.lanvivan.core.domain.experiments.ExperimentsManager.ExperimentValue.Source
import com.lanvivan.core.preferences.ExperimentsPreferences
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ExperimentsManagerTest {

    @Test
    fun loadedExperimentsAreStoredReportedAndOverridable() = runBlocking {
        // Every tracked event lands here in order, as its name paired with its parameters.
        val events = mutableListOf<Pair<String, Map<String, Any?>>>()
        val evgen = EvgenAnalytics(
            object : AnalyticsTracker {
                override fun track(event: String, parameters: Map<String, Any?>) {
                    events += event to parameters
                }
            },
            object : GlobalParamsProvider {
                override fun provide() = SessionParams("session")
            },
            PlatformParamsProvider(),
        )
        // The stub gives one box, "box1", and SIGNATURE_ENABLE as the string "true", so asBoolean
        // below also checks that the manager parses the text.
        val repository = object : ExperimentsRepository {
            override suspend fun getExperiments() = ExperimentsRepository.Experiments(
                experimentBoxes = "box1",
                experiments = mapOf(ExperimentFlag.SIGNATURE_ENABLE.key to "true"),
            )
        }
        val manager = ExperimentsManager(
            ExperimentsPreferences(ApplicationProvider.getApplicationContext()),
            repository,
            evgen,
        )

        // The values must be loaded before the reads below.
        manager.loadExperimentsSafe()
        val loaded = manager.getExperimentValue(ExperimentFlag.SIGNATURE_ENABLE)
        assertEquals(Source.BACKEND, loaded.source)
        assertEquals(true, loaded.asBoolean())
        // single fails if there are zero or several "Experiments" events, so loading must report
        // exactly once.
        assertEquals("box1", events.single { it.first == "Experiments" }.second["experimentBoxes"])

        // The override is the string "false". It turns isEnabled off and changes the value's
        // source to OVERRIDE.
        manager.setOverride(ExperimentFlag.SIGNATURE_ENABLE.key, "false")
        assertFalse(manager.isEnabled(ExperimentFlag.SIGNATURE_ENABLE))
        assertEquals(Source.OVERRIDE, manager.getExperimentValue(ExperimentFlag.SIGNATURE_ENABLE).source)
    }
}
