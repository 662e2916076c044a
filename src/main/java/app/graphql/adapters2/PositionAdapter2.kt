/*
 * Maps PlaqueIconNotification.OnPlaqueNotificationDisplayRules to and from a JSON object that has
 * one required position field, and PlaqueNotificationPositionAdapter converts the enum value. Both
 * methods act on the fields of an object the caller has already opened, and toJson writes no
 * braces of its own.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.yandex.plus.core.graphql.type.PLAQUE_NOTIFICATION_POSITION
import graphql.adapters.PlaqueNotificationPositionAdapter

object PositionAdapter2 : Adapter<PlaqueIconNotification.OnPlaqueNotificationDisplayRules> {
    private val RESPONSE_KEYS = listOf(
        "position"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueIconNotification.OnPlaqueNotificationDisplayRules {
        var position: PLAQUE_NOTIFICATION_POSITION? = null

        // The loop runs until selectName returns anything but index 0, and a duplicated position
        // key keeps the last value read.
        while(true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> position = PlaqueNotificationPositionAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // position!! throws when the key never appeared, so a missing position fails the whole
        // parse of this object.
        return PlaqueIconNotification.OnPlaqueNotificationDisplayRules(
            position = position!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlaqueIconNotification.OnPlaqueNotificationDisplayRules) {
        writer.name("position")
        PlaqueNotificationPositionAdapter.toJson(writer, customScalarAdapters, value.position)
    }
}
