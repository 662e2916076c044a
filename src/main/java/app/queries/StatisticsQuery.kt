/*
 * Defines the Statistics GraphQL query, which loads the current user's loyalty statistics and the
 * calendar days in a date range. The three constructor values become the $requestTime, $from and
 * $to variables, which RequestRangeAdapter writes. UserAdapter2 parses the response into the Data,
 * User, Loyalty and Statistics chain, ending in a list of CalendarDay.
 */
package app.queries

import app.books2.CalendarDayFragment
import app.graphql.adapters.RequestRangeAdapter
import app.graphql.adapters.UserAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import lanvivan.reading.ZonedDate
import json.JsonWriter2
import java.time.LocalDate
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * requestTime goes to loyalty(currentTime:). from and to bound calendarDays.
 */
@Suppress("CanBeVal", "LocalVariableName")
data class StatisticsQuery(
  val requestTime: ZonedDate,
  val from: LocalDate,
  val to: LocalDate,
) : Query<StatisticsQuery.Data> {

  /**
   * The root "data" field of the Query type. It carries no selections: the app keeps no
   * normalized cache, which is what reads them.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  data class Data(
    val user: User,
  ) : Query.Data
  data class User(
    val loyalty: Loyalty,
  )
  data class Loyalty(
    val statistics: Statistics,
  )
  /**
   * Each Int maps to the same-named field in QUERY. calendarDays comes from the range given by
   * from and to.
   */
  data class Statistics(
    val minutesForStreak: Int,
    val daysPerMonth: Int,
    val streak: Int,
    val streakRecord: Int,
    val todayTime: Int,
    val calendarDays: List<CalendarDay>,
  )
  /**
   * The day's fields are read through calendarDayFragment, which is spread on CalendarDay.
   */
  data class CalendarDay(
    val __typename: String,
    val calendarDayFragment: CalendarDayFragment,
  )

  companion object {
    /**
     * The login argument is written into the document as the literal null rather than as a
     * variable.
     */
    const val QUERY: String = "query Statistics(\$requestTime: DateTime!, \$from: PlainDate!, \$to: PlainDate!) { user(login: null) { loyalty(currentTime: \$requestTime) { statistics { minutesForStreak daysPerMonth streak streakRecord todayTime calendarDays(from: \$from, to: \$to) { __typename ...calendarDayFragment } } } } }  fragment calendarDayFragment on CalendarDay { consumedTextTime consumedAudioTime consumedComicTime date isStreak }"
    const val OPERATION_ID: String = "403183b43eca25434f21d3fad4d219567c894fefdd926f69f23474fb43d0e8ce"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = QUERY

  override fun name(): String = "Statistics"

  /**
   * The variables are written by RequestRangeAdapter from this query object.
   */
  override fun serializeVariables(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters): Unit = RequestRangeAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * obj() wraps UserAdapter2 so that it parses the response object into Data.
   */
  override fun adapter(): Adapter<Data> = UserAdapter2.obj()
}
