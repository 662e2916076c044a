/*
 * Reads and writes the user object of the calendar days query. Its single loyalty field is a
 * nested object handled by StatisticsAdapter2 through obj().
 */
package app.graphql.adapters

import app.queries.CalendarDaysQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj

object LoyaltyAdapter : Adapter<CalendarDaysQuery.User> {
  private val RESPONSE_NAMES = listOf("loyalty")

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): CalendarDaysQuery.User {
    var loyalty: CalendarDaysQuery.Loyalty? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> loyalty = StatisticsAdapter2.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // loyalty!! throws NullPointerException if the field was absent, so a User never holds a null
    // loyalty.
    return CalendarDaysQuery.User(
      loyalty = loyalty!!
    )
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CalendarDaysQuery.User) {
    writer.name("loyalty")
    StatisticsAdapter2.obj().toJson(writer, customScalarAdapters, value.loyalty)
  }
}
