/*
 * Converts an object whose only field is an optional nested subscription between JSON and
 * SubscriptionPersonFragment. Reading leaves subscription null both when the key is absent and
 * when it holds JSON null. Otherwise MuteStatusAdapter parses the nested object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object SubscriptionAdapter : Adapter<SubscriptionPersonFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("subscription")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SubscriptionPersonFragment {
    var subscription: SubscriptionPersonFragment.Subscription? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> subscription =
            MuteStatusAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // No required field is checked here, so an empty JSON object still gives a
    // SubscriptionPersonFragment with a null subscription.
    return SubscriptionPersonFragment(
      subscription = subscription
    )
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: SubscriptionPersonFragment
  ) {
    // The key is always written, so an input that left subscription out comes back with
    // "subscription" set to an explicit null.
    writer.name("subscription")
    MuteStatusAdapter.obj().nullable().toJson(writer,
        customScalarAdapters, value.subscription)
  }
}
