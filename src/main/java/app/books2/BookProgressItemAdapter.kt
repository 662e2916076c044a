/*
 * Maps AchievementFragment to and from a flat JSON object with six fields. fromJson collects each
 * field by its index in RESPONSE_NAMES, in whatever order they arrive, then builds the fragment
 * and requires every field except progress. toJson writes the same six names in a fixed order into
 * an object the caller has already opened.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object BookProgressItemAdapter : Adapter<AchievementFragment> {
  /**
   * The when branches below rely on these positions, so reordering the list means renumbering
   * them.
   */
  private val RESPONSE_NAMES = listOf("uuid", "title", "image", "progress", "progressText","backgroundColor")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AchievementFragment {
    var uuid: String? = null
    var title: String? = null
    var image: AchievementFragment.Image? = null
    var progress: Double? = null
    var progressText: String? = null
    var backgroundColor: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        // The true flag buffers the nested image object before BookRefAdapter3 reads it, so that
        // adapter may rewind within it.
        2 -> image = BookRefAdapter3.obj(true).fromJson(reader, customScalarAdapters)
        // Progress may be JSON null: {"progress": null} leaves progress null and the fragment
        // still builds.
        3 -> progress = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        4 -> progressText = StringAdapter.fromJson(reader, customScalarAdapters)
        5 -> backgroundColor = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Each !! throws if its field never appeared; a field that appears twice keeps its last value.
    return AchievementFragment(
      uuid = uuid!!,
      title = title!!,
      image = image!!,
      progress = progress,
      progressText = progressText!!,
      backgroundColor = backgroundColor!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AchievementFragment) {
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, `value`.uuid)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, `value`.title)
    writer.name("image")
    BookRefAdapter3.obj(true).toJson(writer, customScalarAdapters, `value`.image)
    writer.name("progress")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, `value`.progress)
    writer.name("progressText")
    StringAdapter.toJson(writer, customScalarAdapters, `value`.progressText)
    writer.name("backgroundColor")
    StringAdapter.toJson(writer, customScalarAdapters, value.backgroundColor)
  }
}
