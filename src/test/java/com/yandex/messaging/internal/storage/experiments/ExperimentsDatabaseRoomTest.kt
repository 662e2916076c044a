/*
 * Runs the Room-backed experiments database against a file in the app's files directory. Each test
 * opens it through `create`, works on the store returned by getSnapshot, and then closes or
 * flushes it. `entity` wraps an Int in a JSON object under "value" and gives every entity id 0, so
 * entities differ only by experiment name.
 */
package com.yandex.messaging.internal.storage.experiments

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.experiments.ExperimentEntity
import com.yandex.messaging.experiments.ExperimentName
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ExperimentsDatabaseRoomTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val file = File(context.filesDir, "ExperimentsDatabase")

    private fun entity(name: ExperimentName, value: Int) =
        ExperimentEntity(0, name, buildJsonObject { put("value", JsonPrimitive(value)) })

    @Test
    fun savedExperimentsAreReadBackAndReplacedByName() {
        val database = ExperimentsDatabaseRoom.create(context, file)
        val store = database.getSnapshot()
        // Saving OnlineLogging a second time replaces the first row. The count stays at 2 and the
        // value becomes 3.
        store.saveExperiments(listOf(entity(ExperimentName.OnlineLogging, 1), entity(ExperimentName.Federations, 2)))
        store.saveExperiments(listOf(entity(ExperimentName.OnlineLogging, 3)))

        assertEquals(2, store.getExperiments().size)
        // getExperiment returns null for a missing name, and data is nullable, hence the two `!!`.
        assertEquals(JsonPrimitive(3), store.getExperiment(ExperimentName.OnlineLogging)!!.data!!["value"])

        // replaceAllExperiments removes every name that is not in the new list.
        store.replaceAllExperiments(listOf(entity(ExperimentName.GoloomSupport, 4)))
        assertEquals(listOf(ExperimentName.GoloomSupport), store.getExperiments().map { it.name })
        database.close()
    }

    @Test
    fun flushWipesTheStore() {
        val database = ExperimentsDatabaseRoom.create(context, file)
        database.getSnapshot().saveExperiments(listOf(entity(ExperimentName.Federations, 1)))
        // After a save, the database file reports a size above zero.
        assertTrue(database.getDatabaseSize() > 0)

        database.flush()

        // Reopening the same file after flush finds no experiments, so flush clears what is stored
        // on disk as well as the open handle's view of it.
        val reopened = ExperimentsDatabaseRoom.create(context, file)
        assertTrue(reopened.getSnapshot().getExperiments().isEmpty())
        reopened.close()
    }
}
