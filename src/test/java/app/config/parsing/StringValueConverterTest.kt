/*
 * Checks that StringValueConverter turns the "value" key of a JSON object into a DecodedString and
 * turns a null argument into null.
 */
package app.config.parsing

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class StringValueConverterTest {

    @Test
    fun readsTheValueKeyAndNullArgumentsGiveNull() {
        val converter = StringValueConverter(true, null)

        assertEquals(DecodedString("on"), converter.convert(JsonObject(mapOf("value" to JsonPrimitive("on")))))
        assertNull(converter.convert(null))
    }
}
