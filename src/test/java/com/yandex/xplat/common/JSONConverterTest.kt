/*
 * Checks two things about JSONConverter. First, wrap turns nested Kotlin maps, lists and scalars
 * into JSON items that unwrap back to equal values and format as compact JSON. Second, asking a
 * string item for a map throws a JSONDeserializationError that names both kinds.
 */
package com.yandex.xplat.common

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class JSONConverterTest {

    @Test
    fun wrapsNestedValuesAndWritesThemAsJson() {
        val item = JSONConverter.wrap(mapOf("name" to "book", "pages" to 3, "tags" to listOf(true, null)))

        assertEquals(JSONItemKind.map, item.kind)
        // Int is widened to Long on the way in, so it comes back as a Long.
        assertEquals(mapOf("name" to "book", "pages" to 3L, "tags" to listOf(true, null)), JSONConverter.unwrap(item))
        assertEquals("""{"name":"book","pages":3,"tags":[true,null]}""", JSONFormatter.toJsonString(item))
    }

    @Test
    fun requireMapOnAStringFailsNamingBothKinds() {
        try {
            JSONConverter.wrap("text").requireMap()
            fail("a string item is not a map")
        } catch (e: JSONDeserializationError) {
            // Passing the message as the assertion text prints the actual message whenever the
            // contains check fails.
            assertTrue(e.message, e.message!!.contains("of kind \"string\" to kind \"map\", json: \"\"text\"\""))
        }
    }
}
