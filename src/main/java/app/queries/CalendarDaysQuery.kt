/*
 * Describes the CalendarDays query: for a request time and a from/to date pair it sends DOCUMENT,
 * writes the three variables, and reads the reply through Data, User, Loyalty and Statistics into
 * a list of CalendarDay entries. Each entry keeps its __typename and a CalendarDayFragment with
 * consumed text, audio and comic time, the date and a streak flag.
 */
package app.queries

import app.books2.CalendarDayFragment
import app.graphql.adapters.CurrentUserAdapter
import app.graphql.adapters.TimeRangeInputAdapter
import lanvivan.reading.ZonedDate
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import app.json.JsonWriter2
import java.time.LocalDate
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * requestTime feeds loyalty(currentTime:) and from and to bound calendarDays; DOCUMENT fixes
 * user(login: null) in its text, so there is no login variable.
 */
@Suppress("ALL", "RedundantVisibilityModifier")
data class CalendarDaysQuery(
  val requestTime: ZonedDate,
  val from: LocalDate,
  val to: LocalDate,
) : Query<CalendarDaysQuery.Data> {
  /**
   * The root "data" field of the Query type. It carries no selections: the app keeps no
   * normalized cache, which is what reads them.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  public override fun document(): String = DOCUMENT

  public override fun name(): String = "CalendarDays"

  public override fun id(): String =
      "912f877964184c69fc612367d7ace41674332faf2e939cf1071bf818ad672785"

  public override fun adapter(): Adapter<Data> = CurrentUserAdapter.obj()

  /**
   * Must write requestTime, from and to under those exact keys, since all three are declared
   * required (!) in DOCUMENT.
   */
  public override fun serializeVariables(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters):
      Unit {
    TimeRangeInputAdapter.writeValue(writer, customScalarAdapters, this)
  }

  public data class Data(
    public val user: User,
  ) : Query.Data

  public data class User(
    public val loyalty: Loyalty,
  )

  public data class Loyalty(
    public val statistics: Statistics,
  )

  public data class Statistics(
    public val calendarDays: kotlin.collections.List<CalendarDay>,
  )

  /**
   * The fragment field is non-null because calendarDayFragment is declared on CalendarDay, the
   * same type as each list element, so its fields always apply.
   */
  public data class CalendarDay(
    public val __typename: kotlin.String,
    public val calendarDayFragment: CalendarDayFragment,
  )

  public companion object {
    // Query text, with the fragment it uses
    public val DOCUMENT: String
      get() =
        "query CalendarDays(\$requestTime: DateTime!, \$from: PlainDate!, \$to: PlainDate!) { user(login: null) { loyalty(currentTime: \$requestTime) { statistics { calendarDays(from: \$from, to: \$to) { __typename ...calendarDayFragment } } } } }  fragment calendarDayFragment on CalendarDay { consumedTextTime consumedAudioTime consumedComicTime date isStreak }"
  }
}
