/*
 * Converts a SubscriptionPersonFragment.Subscription, which holds a single required muted flag, to
 * and from JSON.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MuteStatusAdapter : Adapter<SubscriptionPersonFragment.Subscription> {
  private val RESPONSE_NAMES = listOf("muted")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SubscriptionPersonFragment.Subscription {
    var muted: Boolean? = null

    // If muted never appears, the loop ends with muted still null, and muted!! then throws.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> muted = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return SubscriptionPersonFragment.Subscription(
      muted = muted!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SubscriptionPersonFragment.Subscription
  ) {
    // Only the field name and value are written; the caller opens and closes the enclosing object.
    writer.name("muted")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.muted)
  }
}
