/*
 * Decodes PlaqueWidget.BalanceWidget in two passes over one JSON object. The first pass keeps only
 * __typename; then the reader is rewound and TitleBalanceAdapter reads the balance widget's fields
 * from the same object, which requires a reader able to rewind. toJson writes __typename and then
 * the fragment's fields into the current object, so both sides share one flat shape.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object TypenameWithWrapperAdapter : Adapter<PlaqueWidget.BalanceWidget> {

    private val RESPONSE_NAMES = listOf(
        "__typename"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): PlaqueWidget.BalanceWidget {
        var typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Read the same object again for the fragment's fields
        reader.rewind()
        val result_plaqueBalanceWidget = TitleBalanceAdapter
            .fromJson(reader, customScalarAdapters)

        return PlaqueWidget.BalanceWidget(
            __typename = typename!!,
            plaqueBalanceWidget = result_plaqueBalanceWidget,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PlaqueWidget.BalanceWidget
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // No name is written before this call, so TitleBalanceAdapter's fields land in the same
        // object as __typename, matching the flat shape that fromJson reads.
        TitleBalanceAdapter.toJson(writer, customScalarAdapters, value.plaqueBalanceWidget)
    }
}
