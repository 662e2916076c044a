/*
 * Fetches a user's loyalty statistics, and optionally their year goals, pages of achievements and
 * a count of finished books, in one GraphQL query, then maps the JSON reply into nested data
 * classes. The client writes the constructor values as variables through serializeVariables, sends
 * the document text or id, and reads the reply through the adapter into Data. includeGoal gates
 * both goals and library, and includeAchievements gates achievements. That is why those three
 * properties are nullable while statistics is not.
 */
package app.queries

import app.graphql.adapters.ReadingStatsAdapter
import app.graphql.adapters.UserFieldAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.books2.WidgetAchievementFragment
import lanvivan.reading.ZonedDate
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * The seven properties are the query's variables and match one for one the variables declared in
 * the document text. years selects which year goals come back, and currentYear filters the
 * finished-books count.
 */
data class LoyaltyWidgetQuery(
    val requestTime: ZonedDate,
    val years: List<Int>,
    val currentYear: Int,
    val includeGoal: Boolean,
    val includeAchievements: Boolean,
    val maxNotReceivedAchievements: Int,
    val maxReceivedAchievements: Int,
) : Query<LoyaltyWidgetQuery.Data> {

  /**
   * The root "data" field of the Query type. It carries no selections: the app keeps no
   * normalized cache, which is what reads them.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    companion object QueryDocument {
        // The text is rebuilt on each read, and the $ signs are escaped so Kotlin keeps them as
        // GraphQL variable markers. Both achievement lists select widgetAchievementFragment, which
        // in turn pulls in mdsImageFragment, so both fragment definitions must stay in the text.
        val text: String
            get() =
                "query LoyaltyWidget(\$requestTime: DateTime!, \$years: [Int!]!, \$currentYear: Int!, \$includeGoal: Boolean!, \$includeAchievements: Boolean!, \$maxNotReceivedAchievements: Int!, \$maxReceivedAchievements: Int!) { user(login: null) { loyalty(currentTime: \$requestTime) { statistics { daysPerMonth streak todayTime } goals @include(if: \$includeGoal) { yearGoal(years: \$years) { year promisedBooksCount } } achievements @include(if: \$includeAchievements) { notReceivedAchievements { items(cursor: \"\", step: \$maxNotReceivedAchievements) { page { __typename ...widgetAchievementFragment } } } receivedAchievements { total items(cursor: \"\", step: \$maxReceivedAchievements) { page { __typename ...widgetAchievementFragment } } } } } library @include(if: \$includeGoal) { books(params: { year: \$currentYear state: FINISHED } ) { total } } } }  fragment mdsImageFragment on MdsImage { groupId imageName namespace }  fragment widgetAchievementFragment on Achievement { image { __typename ...mdsImageFragment } uuid }"
    }

    override fun id(): String =
        "8dda560228587aa57e21c75d70b3e8e4a0df48772e54e47ca0664d516068c1bb"

    override fun document(): String = QueryDocument.text

    /**
     * Parsing of the reply is handed to UserFieldAdapter, and obj() wraps it so that it reads the
     * enclosing JSON object.
     */
    override fun adapter(): Adapter<Data> =
        UserFieldAdapter.obj()

    /**
     * Writes this instance's fields as the variables object through ReadingStatsAdapter, so the
     * names it writes have to match those declared in the document text.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
        ReadingStatsAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun name(): String = "LoyaltyWidget"

    data class Data(
        val user: User,
    ) : Query.Data

    data class User(
        val loyalty: Loyalty,
        val library: Library?,
    )

    data class Loyalty(
        val statistics: Statistics,
        val goals: Goals?,
        val achievements: Achievements?,
    )

    data class Statistics(
        val daysPerMonth: Int,
        val streak: Int,
        val todayTime: Int,
    )

    data class Goals(
        val yearGoal: List<YearGoal>,
    )

    data class YearGoal(
        val year: Int,
        val promisedBooksCount: Int,
    )

    data class Achievements(
        val notReceivedAchievements: NotReceivedAchievements,
        val receivedAchievements: ReceivedAchievements,
    )

    data class NotReceivedAchievements(
        val items: Items,
    )

    data class Items(
        val page: List<Page>,
    )

    /**
     * Page and Page1 have the same shape but stay separate types, one for each selection path, and
     * each keeps __typename next to the parsed fragment.
     */
    data class Page(
        val __typename: String,
        val widgetAchievementFragment: WidgetAchievementFragment,
    )

    data class ReceivedAchievements(
        val total: Int,
        val items: Items1,
    )

    data class Items1(
        val page: List<Page1>,
    )

    data class Page1(
        val __typename: String,
        val widgetAchievementFragment: WidgetAchievementFragment,
    )

    data class Library(
        val books: Books,
    )

    data class Books(
        val total: Int,
    )
}
