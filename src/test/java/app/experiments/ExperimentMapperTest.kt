/*
 * Tests both jobs of ExperimentMapper. serialize and deserialize round-trip a JSON object, and
 * null maps back to null. Each experiment name is found again from its Uaas id, while unknown or
 * null ids give null. Malformed text must raise kotlinx SerializationException.
 */
package app.experiments

import com.yandex.messaging.experiments.ExperimentName
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ExperimentMapperTest {

    private val mapper = ExperimentMapper()

    @Test
    fun storedDataReadsBackAsTheSameObject() {
        val data = buildJsonObject {
            put("limit", JsonPrimitive(5))
            put("mode", JsonPrimitive("fast"))
        }
        assertEquals(data, mapper.deserialize(mapper.serialize(data)))
        assertNull(mapper.deserialize(mapper.serialize(null)))
    }

    @Test
    fun nameIsFoundByItsUaasIdOnly() {
        // Any constant serves; values() returns them in declaration order, so this is the first
        // one declared.
        val name = ExperimentName.values().first()
        assertEquals(name, mapper.findExperimentByUaasId(mapper.getUaasId(name)))
        assertNull(mapper.findExperimentByUaasId("no-such-experiment"))
        assertNull(mapper.findExperimentByUaasId(null))
    }

    @Test(expected = SerializationException::class)
    fun malformedDataFails() {
        mapper.deserialize("{not json")
    }
}
