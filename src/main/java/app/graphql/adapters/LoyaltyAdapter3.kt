/*
 * Handles the StatisticsQuery.User object. Its only field, "loyalty", is read and written as a
 * nested object by StatisticsWrapperAdapter.
 */
package app.graphql.adapters

import app.queries.StatisticsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object LoyaltyAdapter3 : Adapter<StatisticsQuery.User> {
  val RESPONSE_NAMES = listOf("loyalty")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatisticsQuery.User {
    var loyalty: StatisticsQuery.Loyalty? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() consumes the braces of the nested object, so StatisticsWrapperAdapter works only
        // with the fields inside them.
        0 -> loyalty = StatisticsWrapperAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // loyalty is non-null in the model, so an absent "loyalty" field ends in a
    // NullPointerException from the !!.
    return StatisticsQuery.User(
      loyalty = loyalty!!
    )
  }


  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: StatisticsQuery.User
  ) {
    writer.name("loyalty")
    StatisticsWrapperAdapter.obj().toJson(writer, customScalarAdapters, value.loyalty)
  }
}
