/*
 * Maps PLAQUE_NOTIFICATION_POSITION to and from a JSON string. Writing emits rawValue, and reading
 * passes the string to safeValueOf.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.yandex.plus.core.graphql.type.PLAQUE_NOTIFICATION_POSITION

public object PlaqueNotificationPositionAdapter : Adapter<PLAQUE_NOTIFICATION_POSITION> {
  /**
   * The !! throws a NullPointerException when nextString() returns null.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PLAQUE_NOTIFICATION_POSITION = PLAQUE_NOTIFICATION_POSITION.safeValueOf(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PLAQUE_NOTIFICATION_POSITION,
  ) {
    writer.value(value.rawValue)
  }
}
