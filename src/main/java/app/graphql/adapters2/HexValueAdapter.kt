/*
 * Converts the object holding a Double a and a String hex into HexColorFragment and back. fromJson
 * expects the reader to be already inside the object, and write emits name/value pairs into an
 * object the caller opens.
 */
package app.graphql.adapters2

import app.graphql.json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader

object HexValueAdapter : Adapter<HexColorFragment> {
    private val fieldNames: List<String> = listOf("a", "hex")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): HexColorFragment {
        var a: Double? = null
        var hex: String? = null

        loop@ while (true) {
            // The index matches the position in fieldNames, so key order in the input does not
            // matter, and a repeated key keeps its last value.
            when (reader.selectName(fieldNames)) {
                0 -> a = DoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> hex = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // If either key is absent, its local stays null and !! throws.
        return HexColorFragment(
            a = a!!,
            hex = hex!!
        )
    }

    fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: HexColorFragment) {
        writer.name("a")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.a)
        writer.name("hex")
        StringAdapter.toJson(writer, customScalarAdapters, value.hex)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: HexColorFragment) =
        write(writer, customScalarAdapters, value)
}
