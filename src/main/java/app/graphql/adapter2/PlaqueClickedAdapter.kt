/*
 * Maps the plaqueClicked mutation's data, a single status enum value, to and from JSON; the field
 * is nullable, so the status can be null while the Data object is still built.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.yandex.plus.core.graphql.type.PLAQUE_CLICKED_STATUS
import json.JsonWriter2
import operations.PlaqueClickedMutation
import graphql.adapters.PlaqueClickedStatusAdapter

internal object PlaqueClickedAdapter : Adapter<PlaqueClickedMutation.Data> {
    private val fieldNames = listOf("plaqueClicked")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueClickedMutation.Data {
        var plaqueClicked: PLAQUE_CLICKED_STATUS? = null

        while (reader.selectName(fieldNames) == 0) {
            // nullable() turns a JSON null into a null status instead of passing it to
            // PlaqueClickedStatusAdapter.
            plaqueClicked = PlaqueClickedStatusAdapter.nullable().fromJson(reader, customScalarAdapters)
        }

        // There is no checkNotNull here, so a response without the key still builds Data with
        // plaqueClicked set to null.
        return PlaqueClickedMutation.Data(
            plaqueClicked = plaqueClicked
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PlaqueClickedMutation.Data) {
        writer.name("plaqueClicked")
        // A null status is written as JSON null, because nullable() wraps the status adapter.
        PlaqueClickedStatusAdapter.nullable().toJson(writer, customScalarAdapters, value.plaqueClicked)
    }
}
