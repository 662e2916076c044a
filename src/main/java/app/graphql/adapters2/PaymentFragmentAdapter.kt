/*
 * Builds a PlaqueCounterNotification.DisplayRules from one JSON object: the "__typename" loop runs
 * first, then the reader rewinds and PositionAdapter reads onPlaqueNotificationDisplayRules from
 * that same object. On output the typename and PositionAdapter.writeValue's fields land together
 * in the object the caller has open, so the inner value is not nested.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object PaymentFragmentAdapter : Adapter<PlaqueCounterNotification.DisplayRules> {
    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PlaqueCounterNotification.DisplayRules) {
        write(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueCounterNotification.DisplayRules {
        var typename: String? = null
        // Only "__typename" is selected here; the loop ends once selectName stops returning 0, and
        // if the name never came, the !! below throws.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        reader.rewind()
        val onPlaqueNotificationDisplayRules = PositionAdapter.fromJson(reader, customScalarAdapters)
        return PlaqueCounterNotification.DisplayRules(
            __typename = typename!!,
            onPlaqueNotificationDisplayRules = onPlaqueNotificationDisplayRules
        )
    }

    fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PlaqueCounterNotification.DisplayRules) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        PositionAdapter.writeValue(writer, customScalarAdapters, value.onPlaqueNotificationDisplayRules)
    }

    private val RESPONSE_NAMES = listOf("__typename")
}
