/*
 * Converts StrictPlaqueAction.OnDeeplinkCrossAction to and from JSON with one required string key,
 * deeplink. fromJson collects the value in a selectName loop and then builds the result, while
 * writeValue writes that key back through StringAdapter.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DeeplinkAdapter : Adapter<StrictPlaqueAction.OnDeeplinkCrossAction> {
    private val RESPONSE_NAMES = listOf("deeplink")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): StrictPlaqueAction.OnDeeplinkCrossAction {
        var deeplink: String? = null

        // Any result other than 0 from selectName ends the loop, so deeplink is the only key this
        // adapter reads.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> deeplink = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The !! throws if the deeplink key never appeared, so a JSON null or a missing key fails
        // here instead of producing an action.
        return StrictPlaqueAction.OnDeeplinkCrossAction(
            deeplink = deeplink!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StrictPlaqueAction.OnDeeplinkCrossAction
    ) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StrictPlaqueAction.OnDeeplinkCrossAction
    ) {
        // writeValue writes only a name and its value, so the caller has to have opened the
        // enclosing object already.
        writer.name("deeplink")
        StringAdapter.toJson(writer, customScalarAdapters, value.deeplink)
    }
}
