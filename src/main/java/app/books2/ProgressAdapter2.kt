/*
 * Reads and writes ProgressTextBookFragment, an object with a single progress key whose value may
 * be null. A non-null value is parsed by ProgressItemAdapter inside a buffered object, because
 * that adapter rewinds to read its own fragment.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ProgressAdapter2 : Adapter<ProgressTextBookFragment> {
  private val RESPONSE_NAMES = listOf<String>(
    "progress",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgressTextBookFragment {
    var progress: ProgressTextBookFragment.Progress? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> progress = ProgressItemAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // There is no !! here: a missing progress key and an explicit JSON null both leave progress as
    // null.
    return ProgressTextBookFragment(
      progress = progress,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ProgressTextBookFragment,
  ) {
    writer.name("progress")
    // The key is written even when value.progress is null, and its value is then JSON null.
    ProgressItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.progress)
  }
}
