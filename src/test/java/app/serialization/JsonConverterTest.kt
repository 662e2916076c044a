/*
 * Checks `JsonConverter.convertMap` on one object: an unquoted integer becomes Long, a decimal
 * becomes Double, a quoted number stays a String and a boolean stays Boolean.
 */
package app.serialization

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Test

class JsonConverterTest {

    @Test
    fun unquotedNumbersComeBackAsNumbersAndQuotedOnesAsStrings() {
        val json = buildJsonObject {
            put("count", 5)
            put("ratio", 1.5)
            put("id", "7")
            put("on", true)
        }

        assertEquals(mapOf("count" to 5L, "ratio" to 1.5, "id" to "7", "on" to true), JsonConverter.convertMap(json))
    }
}
