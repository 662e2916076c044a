/*
 * Reads and writes TariffOffer.Plan from an object that holds __typename together with the fields
 * of a text decoration fragment. fromJson reads the type name first, rewinds, then hands the whole
 * object to TextDecorationFragmentAdapter.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TextDecorationAdapter : Adapter<TariffOffer.Plan> {

    private val responseNames = listOf(
        "__typename",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): TariffOffer.Plan {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without rewinding, the fragment adapter would start after __typename and skip any fields
        // that came earlier.
        reader.rewind()
        val offerPlan = TextDecorationFragmentAdapter.fromJson(reader, customScalarAdapters)

        return TariffOffer.Plan(
            __typename = __typename!!,
            offerPlan = offerPlan,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TariffOffer.Plan,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment's fields are written into the same object, right after __typename.
        TextDecorationFragmentAdapter.write(writer, customScalarAdapters, value.offerPlan)
    }
}
