/*
 * Maps ExternalLinkFragmentHolder to a JSON object whose only field, subscriptionLevels, is a
 * required array of strings, read and written through StringAdapter.list().
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list

object SubscriptionLevelsAdapter : Adapter<ExternalLinkFragmentHolder> {
  private val RESPONSE_NAMES = listOf("subscriptionLevels")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExternalLinkFragmentHolder {
    var subscriptionLevels: List<String>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // list() reads each array element with StringAdapter, so ["a","b"] gives listOf("a", "b")
        // and an empty array gives an empty list.
        0 -> subscriptionLevels = StringAdapter.list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing array leaves the local null, so the !! throws.
    return ExternalLinkFragmentHolder(
      subscriptionLevels = subscriptionLevels!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ExternalLinkFragmentHolder) {
    writer.name("subscriptionLevels")
    StringAdapter.list().toJson(writer, customScalarAdapters, `value`.subscriptionLevels)
  }
}
