/*
 * Reads a ConfigurationSection.Shortcut2 in two passes over one JSON object. The first pass picks
 * up only "__typename"; the reader is then rewound, and ItemAdapter parses the same object into
 * configurationShortcutFragment. Writing puts "__typename" first and then lets ItemAdapter add its
 * fields to the same open object, so the fragment's keys follow the type name.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedNodeAdapter5 : Adapter<ConfigurationSection.Shortcut2> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConfigurationSection.Shortcut2 {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Only index 0 is handled. The fragment's own fields are left for ItemAdapter to read
        // after the rewind.
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment adapter reads the same object again from its start
    reader.rewind()
    val configurationShortcutFragment = ItemAdapter.fromJson(reader, customScalarAdapters)
    // If the object had no "__typename" key, typename!! throws NullPointerException, even though
    // ItemAdapter has already finished parsing.
    return ConfigurationSection.Shortcut2(
      configurationShortcutFragment = configurationShortcutFragment,
        __typename = typename!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ConfigurationSection.Shortcut2,
  ) {
    writeTypedNode(writer, customScalarAdapters, `value`)
  }

  fun writeTypedNode(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ConfigurationSection.Shortcut2,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ItemAdapter.toJson(writer, customScalarAdapters, value.configurationShortcutFragment)
  }
}
