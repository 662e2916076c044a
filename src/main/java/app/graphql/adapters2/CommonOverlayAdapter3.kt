/*
 * Builds PlaqueIconNotification.DisplayRules from an already opened JSON object. It first picks
 * out "__typename", then rewinds so PositionAdapter2 can read the same keys into
 * onPlaqueNotificationDisplayRules. toJson writes the typename and lets PositionAdapter2 add its
 * fields to that same object.
 */
package app.graphql.adapters2

import json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters

object CommonOverlayAdapter3 : Adapter<PlaqueIconNotification.DisplayRules> {
    private val fieldNames = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueIconNotification.DisplayRules {
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(CommonOverlayAdapter3.fieldNames)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters) as String
                else -> break@loop
            }
        }
        // Rewinding needs a reader that can return to the object's start, such as the buffered one
        // that Apollo's obj(true) wraps around it.
        reader.rewind()
        val onPlaqueNotificationDisplayRules = PositionAdapter2.fromJson(reader, customScalarAdapters)

        // __typename is required, so typename!! throws if the key was absent.
        return PlaqueIconNotification.DisplayRules(
                __typename = typename!!,
                onPlaqueNotificationDisplayRules = onPlaqueNotificationDisplayRules
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PlaqueIconNotification.DisplayRules) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        PositionAdapter2.toJson(writer, customScalarAdapters, value.onPlaqueNotificationDisplayRules)
    }

}
