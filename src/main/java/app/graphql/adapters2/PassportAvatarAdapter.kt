/*
 * Converts a ChatSyncIfAllowedAction to and from a JSON object holding a boolean empty flag and a
 * passportAvatarId string. Both fields are required when reading, and they are written back in the
 * same order.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

public object PassportAvatarAdapter : Adapter<ChatSyncIfAllowedAction> {
  private val RESPONSE_NAMES: List<String> = listOf("empty", "passportAvatarId")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ChatSyncIfAllowedAction {
    var empty: Boolean? = null
    var passportAvatarId: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // BooleanAdapter is non-nullable, so a JSON null for empty is rejected while reading
        // rather than becoming false.
        0 -> empty = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> passportAvatarId = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If either field is missing from the object, its !! throws.
    return ChatSyncIfAllowedAction(
      empty = empty!!,
      passportAvatarId = passportAvatarId!!
    )
  }

  public override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChatSyncIfAllowedAction,
  ) {
    writer.name("empty")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.empty)
    writer.name("passportAvatarId")
    StringAdapter.toJson(writer, customScalarAdapters, value.passportAvatarId)
  }
}
