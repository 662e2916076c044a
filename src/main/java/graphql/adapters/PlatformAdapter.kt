/*
 * Maps PLATFORM to and from a JSON string. Writing emits rawValue, and reading passes the string
 * to safeValueOf.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.yandex.plus.core.graphql.type.PLATFORM

public object PlatformAdapter : Adapter<PLATFORM> {
  /**
   * The !! throws a NullPointerException when nextString() returns null.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PLATFORM =
      PLATFORM.safeValueOf(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PLATFORM,
  ) {
    writer.value(value.rawValue)
  }
}
