/*
 * Reads and writes a FeaturedSectionFragment as JSON with three keys: items, a nested object
 * handled by PageAdapter2 through obj(), plus the name and uuid strings. fromJson fills nullable
 * locals in a selectName loop and then requires all three, and toJson delegates to writeValue,
 * which emits the keys in the same order as RESPONSE_NAMES.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.FloatAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object FeaturedSectionAdapter : Adapter<FeaturedSectionFragment> {
    /**
     * Indices 0, 1 and 2 here are the branch numbers in fromJson, so the order must stay in step
     * with them.
     */
    private val RESPONSE_NAMES = listOf("items", "name", "uuid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeaturedSectionFragment {
        var items: FeaturedSectionFragment.Items? = null
        var name: String? = null
        var uuid: String? = null

        // Any selectName result other than 0, 1 or 2 stops reading; a later duplicate of a key
        // replaces the earlier value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Items are handled by PageAdapter2 through the same FloatAdapter wrapper that writeValue
                // uses.
                0 -> items = PageAdapter2.obj().fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // All three fields are required: an absent key leaves its local null and the !! throws.
        return FeaturedSectionFragment(
            items = items!!,
            name = name!!,
            uuid = uuid!!
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: FeaturedSectionFragment) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: FeaturedSectionFragment) {
        with(writer) {
            name("items")
            PageAdapter2.obj().toJson(this, customScalarAdapters, value.items)

            name("name")
            StringAdapter.toJson(this, customScalarAdapters, value.name)

            name("uuid")
            StringAdapter.toJson(this, customScalarAdapters, value.uuid)
        }
    }
}
