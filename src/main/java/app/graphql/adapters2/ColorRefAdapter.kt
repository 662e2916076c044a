/*
 * Reads a gradient color's gradient from one JSON object by taking __typename and then rereading
 * the object as the gradient fragment through GradientFragmentAdapter. toJson writes both into the
 * same object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A gradient color's gradient: __typename, then the gradient fragment read from the same object.
 */
internal object ColorRefAdapter : Adapter<ColorFragment.Gradient> {

  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ColorFragment.Gradient {
    var __typename: String? = null
    // The loop stops at the first name that is not __typename, and repeated __typename keys
    // overwrite each other.
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      __typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }
    // GradientFragmentAdapter needs the object from its start, so the reader is rewound.
    reader.rewind()
    val gradientFragment = GradientFragmentAdapter.fromJson(reader, customScalarAdapters)
    // !! throws NullPointerException if __typename never appeared.
    return ColorFragment.Gradient(__typename = __typename!!, gradientFragment = gradientFragment)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ColorFragment.Gradient) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    GradientFragmentAdapter.toJson(writer, customScalarAdapters, value.gradientFragment)
  }
}
