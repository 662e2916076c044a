/*
 * Reads a plaque's strict action in two passes over one JSON object. The first pass keeps only
 * __typename. The second rewinds and reads the whole object again through WidgetValueAdapter as
 * the strict plaque action fragment. toJson writes __typename here and then hands the same open
 * object to WidgetValueAdapter.toJson.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A plaque's strict action: __typename, then the same object again as the strict plaque action
 * fragment.
 */
object StrictActionAdapter : Adapter<Plaque.StrictAction> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Plaque.StrictAction {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // rewind goes back to the start of this object, which needs a buffered reader such as the
        // one obj(true) provides. Without it, the fragment would start reading where the
        // __typename loop stopped.
        reader.rewind()
        val strictPlaqueAction = WidgetValueAdapter.fromJson(reader, customScalarAdapters)
        // __typename is required, and if it is missing, !! throws only after the fragment has
        // already been read.
        return Plaque.StrictAction(
            __typename = typename!!,
            strictPlaqueAction = strictPlaqueAction,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Plaque.StrictAction) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        WidgetValueAdapter.toJson(writer, customScalarAdapters, value.strictPlaqueAction)
    }
}
