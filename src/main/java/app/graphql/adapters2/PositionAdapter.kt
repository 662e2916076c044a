/*
 * Converts PlaqueCounterNotification.OnPlaqueNotificationDisplayRules to and from JSON with one
 * required key, position. That key's value is handed to PlaqueNotificationPositionAdapter, which
 * maps it to a PLAQUE_NOTIFICATION_POSITION value. fromJson reads the key in a selectName loop and
 * then builds the result, while writeValue writes it back with the same adapter.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.yandex.plus.core.graphql.type.PLAQUE_NOTIFICATION_POSITION
import graphql.adapters.PlaqueNotificationPositionAdapter

object PositionAdapter : Adapter<PlaqueCounterNotification.OnPlaqueNotificationDisplayRules> {
    private val RESPONSE_NAMES = listOf("position")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): PlaqueCounterNotification.OnPlaqueNotificationDisplayRules {
        var position: PLAQUE_NOTIFICATION_POSITION? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The conversion between the JSON value and the enum type is left entirely to
                // PlaqueNotificationPositionAdapter.
                0 -> position = PlaqueNotificationPositionAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The !! throws if position was never read, so the display rules cannot be built without a
        // position.
        return PlaqueCounterNotification.OnPlaqueNotificationDisplayRules(
            position = position!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PlaqueCounterNotification.OnPlaqueNotificationDisplayRules
    ) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PlaqueCounterNotification.OnPlaqueNotificationDisplayRules
    ) {
        // Only the field name and value are written, so the caller has to have opened the
        // enclosing object already.
        writer.name("position")
        PlaqueNotificationPositionAdapter.toJson(writer, customScalarAdapters, value.position)
    }
}
