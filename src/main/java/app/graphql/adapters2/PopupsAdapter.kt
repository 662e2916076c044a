/*
 * Reads and writes DarkPopupConfigurationFragment, whose only field is a required list of popups,
 * each converted by TvContentAdapter wrapped with obj() and list().
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

public object PopupsAdapter : Adapter<DarkPopupConfigurationFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("popups")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DarkPopupConfigurationFragment {
    var popups: List<DarkPopupConfigurationFragment.Popup>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // list() reads a JSON array and applies the obj()-wrapped adapter to each element; an
        // empty array gives an empty list, which passes the !! check below.
        0 -> popups =
            TvContentAdapter.obj().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return DarkPopupConfigurationFragment(
      popups = popups!!
    )
  }

  public override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DarkPopupConfigurationFragment,
  ) {
    writer.name("popups")
    TvContentAdapter.obj().list().toJson(writer, customScalarAdapters, value.popups)
  }
}
