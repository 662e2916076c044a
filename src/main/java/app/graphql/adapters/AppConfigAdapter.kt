/*
 * Turns the JSON data object of AppConfigQuery into AppConfigQuery.Data and back. Its single
 * "appConfig" field goes to ExperimentSettingsAdapter, wrapped by obj(), which opens and closes
 * the nested JSON object around it.
 */
package app.graphql.adapters

import app.queries.AppConfigQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object AppConfigAdapter : Adapter<AppConfigQuery.Data> {
  val RESPONSE_NAMES = listOf("appConfig")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppConfigQuery.Data {
    var appConfig_: AppConfigQuery.AppConfig? = null
    while (true) {
      // selectName gives the index of the matched entry in RESPONSE_NAMES, so 0 means "appConfig";
      // any other result breaks out of the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> appConfig_ = ExperimentSettingsAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // appConfig is required. If the response had no "appConfig" field, the !! throws a
    // NullPointerException instead of building partial data.
    return AppConfigQuery.Data(
      appConfig = appConfig_!!
    )
  }


  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AppConfigQuery.Data
  ) {
    writer.name("appConfig")
    ExperimentSettingsAdapter.obj().toJson(writer, customScalarAdapters,
        value.appConfig)
  }
}
