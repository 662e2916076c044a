/*
 * Checks three routes to a list of SeriesIssue values. The first maps server models directly, the
 * second serializes server models to JSON and reads them back, and the third serializes domain
 * issues and reads them back. All three must give equal lists. A next part with a resource type
 * string the mapper does not recognise keeps its uuid but gets a null type. A null column and the
 * JSON literal "null" both read as an empty list.
 */
package com.lanvivan.core.data.mapper

import app.book.model.NextIssueMeta
import app.book.model.ResourceUuid
import app.book.model.SeriesIssue
import com.lanvivan.core.data.remote.model.NextIssueMetaModel
import com.lanvivan.core.data.remote.model.ResourceUuidModel
import com.lanvivan.core.data.remote.model.SeriesIssueModel
import com.lanvivan.core.model.ResourceType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class SeriesIssueMapperTest {

    /**
     * The first model links to the second as its next part with type "comicbook", and the second
     * has none, so both the filled and the null next-part branches are mapped.
     */
    private val models = listOf(
        SeriesIssueModel("i1", 1, "#1", "p1", "First", NextIssueMetaModel("i2", ResourceUuidModel("c2"), "comicbook", 2, "#2")),
        SeriesIssueModel("i2", 2, "#2", "p2", "Second", null),
    )

    @Test
    fun `server issues stored as json read back as the issues mapped directly, next part included`() {
        val direct = SeriesIssueMapper.modelsToIssues(models)
        assertEquals(
            SeriesIssue("i1", 1, "#1", "p1", "First", NextIssueMeta("i2", ResourceUuid("c2"), ResourceType.COMICBOOK, 2, "#2")),
            direct[0],
        )
        assertNull(direct[1].nextPart)
        // Both JSON routes are compared against the direct mapping, so a field dropped by either
        // serializer or by fromEntityJson fails here.
        assertEquals(direct, SeriesIssueMapper.fromEntityJson(SeriesIssueMapper.issuesToModelJson(models)))
        assertEquals(direct, SeriesIssueMapper.fromEntityJson(SeriesIssueMapper.toEntityJson(direct)))
    }

    @Test
    fun `a next part of an unknown resource type keeps its place without a type`() {
        val model = SeriesIssueModel("i1", 1, "#1", "p1", "First", NextIssueMetaModel("i2", ResourceUuidModel("x"), "podcast", 2, "#2"))
        val stored = SeriesIssueMapper.fromEntityJson(SeriesIssueMapper.issuesToModelJson(listOf(model)))
        assertEquals("i2", stored.single().nextPart!!.uuid)
        // The unknown type does not drop the whole next part, only its type.
        assertNull(stored.single().nextPart!!.resourceType)
    }

    @Test
    fun `a null or null-valued column gives no issues`() {
        assertTrue(SeriesIssueMapper.fromEntityJson(null).isEmpty())
        // The string "null" is the JSON null literal, which is a different input from a missing
        // (Kotlin null) column, and both must give an empty list.
        assertTrue(SeriesIssueMapper.fromEntityJson("null").isEmpty())
    }
}
