/*
 * Converts the app configuration object, with its experimentBoxes string and settings list, into
 * AppConfigQuery.AppConfig and back. fromJson collects both fields in whatever order they arrive
 * and then builds the result. toJson writes them in a fixed order, using KeyValueAdapter for each
 * list element.
 */
package app.graphql.adapters

import app.queries.AppConfigQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

internal object ExperimentSettingsAdapter : Adapter<AppConfigQuery.AppConfig> {
  private val RESPONSE_NAMES: List<String> = listOf("experimentBoxes", "settings")
  
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppConfigQuery.AppConfig {
    var experimentBoxes: String? = null
    var settings: List<AppConfigQuery.Setting>? = null
    loop@ while (true) {
      val __name = reader.selectName(RESPONSE_NAMES)
      when (__name) {
        // NullableStringAdapter accepts a JSON null, so experimentBoxes stays null whether the key
        // is missing or set to null.
        0 -> experimentBoxes = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> settings =
            KeyValueAdapter.obj(
                false).list().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // settings gets no null check before this point, so a response without it throws
    // NullPointerException here instead of building a config with no list.
    return AppConfigQuery.AppConfig(
      experimentBoxes = experimentBoxes,
      settings = settings!!
    )
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AppConfigQuery.AppConfig
  ) {
    writer.name("experimentBoxes")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.experimentBoxes)
    writer.name("settings")
    KeyValueAdapter.obj(false).list().toJson(writer, customScalarAdapters,
        value.settings)
  }
}
