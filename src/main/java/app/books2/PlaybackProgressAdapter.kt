/*
 * Converts QuoteTextSerialProgressFragment to and from JSON by handing each of its three fields to
 * a nested adapter. fromJson collects the fields in any order and builds the object once the
 * reader reports no further known name. write emits the fields in a fixed order.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

internal object PlaybackProgressAdapter : Adapter<QuoteTextSerialProgressFragment> {
  /**
   * selectName returns the index into this list, and the when branches rely on it, so reordering
   * the list means reordering the branches in fromJson.
   */
  private val RESPONSE_NAMES = listOf("cfi", "percent", "episode")

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: QuoteTextSerialProgressFragment) {
    write(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuoteTextSerialProgressFragment {
    var cfi: QuoteTextSerialProgressFragment.Cfi? = null
    var percent: Int? = null
    var episode: QuoteTextSerialProgressFragment.Episode? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> cfi = TypenameAdapter.obj(true).fromJson(reader, customScalarAdapters)
        1 -> percent = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> episode = DocumentPositionAdapter2.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // All three fields are required, so a payload missing any of them, for example one with no
    // "episode" key, throws NullPointerException here.
    return QuoteTextSerialProgressFragment(cfi!!, percent!!, episode!!)
  }

  fun write(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: QuoteTextSerialProgressFragment
  ) {
    writer.name("cfi")
    TypenameAdapter.obj(true).toJson(writer, customScalarAdapters, value.cfi)
    writer.name("percent")
    IntAdapter.toJson(writer, customScalarAdapters, value.percent)
    writer.name("episode")
    DocumentPositionAdapter2.obj().toJson(writer, customScalarAdapters, value.episode)
  }
}
