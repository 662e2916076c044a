package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Reads and writes FeaturedSectionFragment with the fields "items", "name" and "uuid".
 */
object FeaturedSectionAdapter : Adapter<FeaturedSectionFragment> {
    private val RESPONSE_NAMES = listOf("items", "name", "uuid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeaturedSectionFragment {
        var items: FeaturedSectionFragment.Items? = null
        var name: String? = null
        var uuid: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Items are handled by PageAdapter2 through the same d_2.d wrapper that writeValue
                // uses.
                0 -> items = d_2.d(PageAdapter2, false, 1, null).fromJson(reader, customScalarAdapters)
                1 -> name = d_2.a.fromJson(reader, customScalarAdapters)
                2 -> uuid = d_2.a.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // All three fields are required; a missing one throws here.
        return FeaturedSectionFragment(
            items = items!!,
            name = name!!,
            uuid = uuid!!
        )
    }

    override fun toJson(writer: JsonWriters.JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: FeaturedSectionFragment) {
        writeValue(writer, customScalarAdapters, value)
    }

    /**
     * Writes into an object the caller has already opened.
     */
    fun writeValue(writer: JsonWriters.JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: FeaturedSectionFragment) {
        with(writer) {
            name("items")
            d_2.d(PageAdapter2, false, 1, null).toJson(this, customScalarAdapters, value.items)

            name("name")
            d_2.a.toJson(this, customScalarAdapters, value.name)

            name("uuid")
            d_2.a.toJson(this, customScalarAdapters, value.uuid)
        }
    }
}
