/*
 * Maps a single-field object with the key "url" to RichTextItem.LightUrl and back. toJson
 * delegates to writeUrl, which writes only the name/value pair inside an object the caller opens.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UrlAdapter2 : Adapter<RichTextItem.LightUrl> {
  private val RESPONSE_NAMES: List<String> = listOf("url")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RichTextItem.LightUrl {
    var url: String? = null
    while (true) {
      // Any index other than 0 stops the loop, and a repeated "url" key keeps the last value read.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // url is required: without a "url" key, url!! throws NullPointerException.
    return RichTextItem.LightUrl(
        url = url!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: RichTextItem.LightUrl) {
    writeUrl(writer, customScalarAdapters, `value`)
  }

  fun writeUrl(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RichTextItem.LightUrl,
  ) {
    writer.name("url")
    StringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
