/*
 * Reads and writes the response data of ChangeNotificationSubscriptionMutation, which has a single
 * field, changeNotificationSubscription. fromJson loops over names until the object ends and hands
 * that field to MutedAdapter wrapped as an unbuffered, nullable object. toJson writes the same
 * field back through the same wrapped adapter.
 */
package app.graphql.adapters

import app.queries.ChangeNotificationSubscriptionMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

internal object ChangeNotificationSubscriptionAdapter :
    Adapter<ChangeNotificationSubscriptionMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("changeNotificationSubscription")
  
  override
      fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ChangeNotificationSubscriptionMutation.Data {
    var changeNotificationSubscription:
          ChangeNotificationSubscriptionMutation.ChangeNotificationSubscription? = null
    // selectName skips keys not in RESPONSE_NAMES and returns -1 once the object has no more
    // names, which ends the loop; a key seen twice simply overwrites the earlier value.
    loop@ while (true) {
      val __name = reader.selectName(RESPONSE_NAMES)
      when (__name) {
        0 -> changeNotificationSubscription =
            MutedAdapter.obj(
                false).nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return ChangeNotificationSubscriptionMutation.Data(
      changeNotificationSubscription = changeNotificationSubscription
    )
  }

  override
      fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChangeNotificationSubscriptionMutation.Data
  ) {
    writer.name("changeNotificationSubscription")
    MutedAdapter.obj(
        false).nullable().toJson(writer, customScalarAdapters, value.changeNotificationSubscription)
  }
}
