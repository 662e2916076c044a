/*
 * Builds a real ExperimentsController on an in-memory store and checks the toggles that
 * FeatureToggleModule provides from it. The ExperimentStore2 proxy answers every call with a new
 * ExperimentStore over the shared `saved` list. The reporter's analytics proxy returns null for
 * every call. The tests check that an unsaved experiment is off and has its default stored, that a
 * saved one is on and keeps its data, and that an override beats a saved entry.
 */
package com.yandex.messaging.profile

import app.chatlist.ExperimentList
import app.experiments.ExperimentEntity
import app.experiments.ExperimentStore
import app.experiments.ExperimentStore2
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.analytics.ExperimentsReporter
import com.yandex.messaging.experiments.ExperimentName
import com.yandex.messaging.sdk.MessagingConfiguration
import experiment.ExperimentsController
import java.lang.reflect.Proxy
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class FeatureToggleModuleTest {

    /**
     * Every store the proxy creates reads and writes this one list, so data saved through one
     * snapshot is visible to the next.
     */
    private val saved = mutableListOf<ExperimentEntity>()

    private val controller = ExperimentsController(
        // Only the snapshot is asked for.
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ExperimentStore2::class.java)) { _, _, _ ->
            object : ExperimentStore() {
                override fun saveExperiments(experiments: List<ExperimentEntity>) { saved += experiments }
                override fun getExperiment(name: ExperimentName) = saved.firstOrNull { it.name == name }
                override fun getExperiments() = saved.toList()
                override fun clearExperiments() = saved.clear()
            }
        } as ExperimentStore2,
        ExperimentsReporter(
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppMetricaReporter::class.java)) { _, _, _ -> null }
                as AppMetricaReporter,
            ExperimentList(MessagingConfiguration(originServiceId = 0)),
        ),
    )

    @Test
    fun unsavedExperimentIsOffAndTheDefaultIsStored() {
        // With nothing saved, the toggle is off and the controller records the default value for
        // MDSYandexSSO.
        assertFalse(FeatureToggleModule.provideMdsYandexSsoExperiment(controller).isEnabled())
        assertEquals(ExperimentsController.defaultValue(), controller.storedValues[ExperimentName.MDSYandexSSO])
        // Storing the default must not make the next lookup find the experiment saved.
        assertFalse(FeatureToggleModule.provideMdsYandexSsoExperiment(controller).isEnabled())
    }

    @Test
    fun savedExperimentTurnsTheToggleOnButAnOverrideWins() {
        val data = JsonObject(mapOf("value" to JsonPrimitive("x")))
        // The entity is saved before the toggle is provided. The stored ToggleValue is enabled and
        // carries the entity's data.
        saved += ExperimentEntity(0L, ExperimentName.MDSYandexSSO, data)
        assertTrue(FeatureToggleModule.provideMdsYandexSsoExperiment(controller).isEnabled())
        assertEquals(ExperimentsController.ToggleValue(true, data), controller.storedValues[ExperimentName.MDSYandexSSO])

        // An override of false for GoloomSupport wins over the saved entity, and no stored value
        // is recorded for it.
        controller.overrides[ExperimentName.GoloomSupport] = ExperimentsController.ToggleValue(false, null)
        saved += ExperimentEntity(0L, ExperimentName.GoloomSupport, null)
        assertFalse(FeatureToggleModule.provideGoloomSupportExperiment(controller, experiments.ExperimentConfig()).isEnabled())
        assertNull(controller.storedValues[ExperimentName.GoloomSupport])
    }
}
