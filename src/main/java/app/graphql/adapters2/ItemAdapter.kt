/*
 * Maps a ConfigurationShortcutFragment to and from a JSON object with six fields. name, id and
 * actions must be present, while textStyle, background and commonOverlays may be null or absent.
 * The two list fields use obj(true), which buffers each element so that its adapter can rewind
 * within it. The single nested objects use plain obj().
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

@Suppress("warnings")
object ItemAdapter : Adapter<ConfigurationShortcutFragment> {
  private val RESPONSE_NAMES = listOf("name", "id", "textStyle", "background", "commonOverlays", "actions")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConfigurationShortcutFragment {
    var name: String? = null
    var id: String? = null
    var textStyle: ConfigurationShortcutFragment.TextStyle? = null
    var background: ConfigurationShortcutFragment.Background? = null
    var commonOverlays: List<ConfigurationShortcutFragment.CommonOverlay>? = null
    var actions: List<ConfigurationShortcutFragment.Action>? = null
    while (true) {

      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> textStyle = ColorAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        3 -> background = CacheTransaction.value.obj().nullable().fromJson(reader, customScalarAdapters)
        // The wrapper order matters: list() then nullable() lets the list itself be null but not
        // its entries, which is the reverse of the colors list in GradientAdapter.
        4 -> commonOverlays = UnknownOperationError.context.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        // actions has no nullable() wrapper, so the array itself must be non-null.
        5 -> actions = CardExpiryValidator.today.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Optional fields pass through as read, so an absent textStyle becomes null just as an
    // explicit null does.
    return ConfigurationShortcutFragment(name!!, id!!, textStyle, background, commonOverlays, actions!!)
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: ConfigurationShortcutFragment
  ) {
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("textStyle")
    ColorAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.textStyle)
    writer.name("background")
    CacheTransaction.value.obj().nullable().toJson(writer, customScalarAdapters, value.background)
    writer.name("commonOverlays")
    UnknownOperationError.context.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.commonOverlays)
    writer.name("actions")
    CardExpiryValidator.today.obj(true).list().toJson(writer, customScalarAdapters, value.actions)
  }
}
