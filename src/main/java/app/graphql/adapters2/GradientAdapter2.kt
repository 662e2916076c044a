/*
 * Converts between PlaqueColorSettings and a JSON object with "type", "linear" and "radial"
 * fields. fromJson maps each name to its position in fieldNames and passes the value to the
 * matching adapter. toJson writes the three names in a fixed order through those same adapters.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.yandex.plus.core.graphql.type.GRADIENT_TYPE
import graphql.adapters.GradientTypeAdapter

object GradientAdapter2 : Adapter<PlaqueColorSettings> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueColorSettings {
        var type: GRADIENT_TYPE? = null
        var linear: PlaqueColorSettings.Linear? = null
        var radial: PlaqueColorSettings.Radial? = null
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> type = GradientTypeAdapter.fromJson(reader, customScalarAdapters)
                1 -> linear = BalanceFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                2 -> radial = TypedActionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Only type is required: a missing "type" field makes the !! throw, while an absent linear
        // or radial stays null. A repeated field keeps its last value.
        return PlaqueColorSettings(type!!, linear, radial)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlaqueColorSettings) {
        writer.name("type")
        GradientTypeAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("linear")
        BalanceFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.linear)
        writer.name("radial")
        TypedActionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.radial)
    }

    /**
     * Order matters here, because selectName returns positions in this list, so "radial" yields 2
     * and lands in the third branch of fromJson.
     */
    private val fieldNames = listOf("type", "linear", "radial")
}
