/*
 * Apollo adapter that converts RelationsFragment to and from JSON, passing its single relations
 * field to RelatedContentAdapter wrapped by obj().
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object RelationsAdapter: Adapter<RelationsFragment> {
    private val RESPONSE_NAMES = listOf("relations")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RelationsFragment {
        var relations: RelationsFragment.Relations? = null
        // Reads names from an object the caller has already opened, and stops at the first
        // selectName result other than 0.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> relations = RelatedContentAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Throws NullPointerException if no relations field was read.
        return RelationsFragment(relations = relations!!)
    }

    /**
     * Writes only the relations field, into the object the caller has open.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RelationsFragment) {
        writer.name("relations")
        RelatedContentAdapter.obj().toJson(writer, customScalarAdapters, value.relations)
    }
}
