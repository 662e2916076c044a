/*
 * Maps a button group object to Product.ButtonGroup and back; the object has a required title and
 * a required list of nullable button labels. Keys are read in any order and written as groupTitle,
 * then groupButtons.
 */
package app.graphql.adapter2

import query.Product
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object ButtonGroupAdapter : com.apollographql.apollo3.api.Adapter<Product.ButtonGroup> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Product.ButtonGroup {
        var groupTitle: String? = null
        var groupButtons: List<String?>? = null
        loop@ while (true) {
            // Any result other than 0 or 1 ends the loop. A key seen twice keeps its last value.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> groupTitle = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                1 -> groupButtons = NullableStringAdapter.list().fromJson(reader, customScalarAdapters) as List<String?>?
                else -> break@loop
            }
        }
        // If either required field is missing or null, !! throws. List items may still be null;
        // for example, ["OK", null] is kept as two entries.
        return Product.ButtonGroup(
            groupTitle = groupTitle!!,
            groupButtons = groupButtons!!
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Product.ButtonGroup) {
        writer.name("groupTitle")
        StringAdapter.toJson(writer, customScalarAdapters, value.groupTitle)
        writer.name("groupButtons")
        NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.groupButtons)
    }

    private val RESPONSE_NAMES = listOf("groupTitle", "groupButtons")
}
