/*
 * Defines the GraphQL query that fetches one user's loyalty goals together with that user's
 * finished books for a single year. Its four variables are written by DashboardDataAdapter.
 * UserAdapter3 reads the response into Data and User, and User splits into Loyalty with Goals and
 * into Library with Books. The finished books themselves are held as a FinishedBooksFragment
 * instead of being expanded into classes here.
 */
package app.queries

import app.graphql.adapters.DashboardDataAdapter
import app.graphql.adapters.UserAdapter3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import app.books2.FinishedBooksFragment
import json.JsonWriter2
import lanvivan.reading.ZonedDate
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * Generated from 'Goal' operation
 */
public data class GoalQuery(
  public val login: Optional<String>,
  public val currentTime: ZonedDate,
  public val year: Int,
  public val step: Int,
) : Query<GoalQuery.Data> {
  /**
   * The root "data" field of the Query type. It carries no selections: the app keeps no
   * normalized cache, which is what reads them.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  /**
   * id(), document() and name() depend only on companion values, not on the variables, so every
   * GoalQuery instance returns the same three strings.
   */
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  /**
   * Hands the whole query to DashboardDataAdapter, which reads login, currentTime, year and step.
   * login is Optional because $login is the only variable the document declares without !.
   */
  public override fun serializeVariables(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters) {
    DashboardDataAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> = UserAdapter3.obj()

  /**
   * All four variables take part in equality, so two queries for the same user and year that
   * differ only in step compare unequal.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GoalQuery) return false
    if (login != other.login) return false
    if (currentTime != other.currentTime) return false
    if (year != other.year) return false
    if (step != other.step) return false
    return true
  }

  /**
   * Folds the four fields in declaration order with the multiplier 31, and Int overflow wraps
   * silently. Int.hashCode() is the value itself. If login and currentTime hash to 0, year is 1
   * and step is 2, the result is ((0*31+0)*31+1)*31+2 = 33.
   */
  public override fun hashCode(): Int {
    var result = login.hashCode()
    result = 31 * result + currentTime.hashCode()
    result = 31 * result + year.hashCode()
    result = 31 * result + step.hashCode()
    return result
  }

  /**
   * Data equality and its hash depend only on user, which in turn compares loyalty and library by
   * data-class rules.
   */
  public data class Data(
    public val user: User,
  ) : Query.Data {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (user != other.user) return false
      return true
    }

    public override fun hashCode(): Int = user.hashCode()
  }

  /**
   * Only loyalty is requested with $currentTime. library receives just $year and $step, through
   * its books field.
   */
  public data class User(
    public val loyalty: Loyalty,
    public val library: Library,
  )

  public data class Loyalty(
    public val goals: Goals,
  )

  /**
   * availableGoalYears is requested without arguments. yearGoal is requested for the
   * single-element list [$year], and its entries are nullable, so each must be checked before year
   * or promisedBooksCount is read.
   */
  public data class Goals(
    public val availableGoalYears: List<Int>,
    public val yearGoal: List<YearGoal?>,
  )

  public data class YearGoal(
    public val year: Int,
    public val promisedBooksCount: Int,
  )

  /**
   * books is requested with params year $year, state FINISHED and step $step.
   * yearsWithFinishedBooks takes no arguments, and its entries may be null.
   */
  public data class Library(
    public val books: Books,
    public val yearsWithFinishedBooks: List<Int?>,
  )

  /**
   * __typename is selected right before the finishedBooksFragment spread. The fragment's fields
   * live in FinishedBooksFragment rather than in this class: total, cursor, and a page of
   * TextBook, TextSerial, AudioBook or ComicBook items with progress.finishedAt.
   */
  public data class Books(
    public val __typename: String,
    public val finishedBooksFragment: FinishedBooksFragment,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "604bb44121fab265dbd8333df59c843f6645d18c001982f1374e8df614dee8b6"

    /**
     * This is built on each read. The text holds the Goal operation followed by the fragment
     * definitions it spreads, directly or through other fragments. ${'$'} produces the literal
     * dollar signs of $login, $currentTime, $year and $step.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query Goal(${'$'}login: String, ${'$'}currentTime: DateTime!, ${'$'}year: Int!, ${'$'}step: Int!) { user(login: ${'$'}login) { loyalty(currentTime: ${'$'}currentTime) { goals { availableGoalYears yearGoal(years: [${'$'}year]) { year promisedBooksCount } } } library { books(params: { year: ${'$'}year state: FINISHED step: ${'$'}step } ) { __typename ...finishedBooksFragment } yearsWithFinishedBooks } } }  fragment coverFragment on Cover { url ratio backgroundColorHex }  fragment personFragment on Person { avatar { __typename ...coverFragment } name uuid worksCount roles }  fragment bookFragment on Book { annotation name cover { __typename ...coverFragment } uuid initUuid authors { __typename ...personFragment } editorAnnotation }  fragment publisherFragment on Publisher { avatar { __typename ...coverFragment } name uuid worksCount }  fragment publisherBookFragment on Book { publisher { __typename ...publisherFragment } }  fragment translatorsBookFragment on Book { translators { __typename ...personFragment } }  fragment topicsBookFragment on Book { topics { name totalBook uuid } }  fragment subscriptionLevelsFragment on Book { subscriptionLevels }  fragment snippetBookFragment on Book { __typename ...bookFragment ...publisherBookFragment ...translatorsBookFragment ...topicsBookFragment ...subscriptionLevelsFragment }  fragment subscriptionsFragment on Availability { subscriptions { types } }  fragment ageRestrictionFragment on Availability { ageRestriction { name value } }  fragment progressFragment on Progress { finished inLibrary progress isPublic }  fragment progressTextBookFragment on TextBook { progress { __typename ...progressFragment } }  fragment readersCountTextBookFragment on TextBook { readersCount }  fragment snippetTextBookFragment on TextBook { __typename book { __typename ...snippetBookFragment } availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } ...progressTextBookFragment ...readersCountTextBookFragment }  fragment availabilityFragment on Availability { ageRestriction { name value } state { __typename ... on Available { full } ... on Unavailable { reason } } }  fragment availabilitySnippetTextBookFragment on TextBook { __typename ...snippetTextBookFragment availability { __typename ...availabilityFragment } }  fragment textSerialFragment on TextSerial { availability { __typename ...ageRestrictionFragment } book { __typename ...bookFragment } }  fragment episodesTextSerialFragment on TextSerial { episodes { total } }  fragment readersCountTextSerialFragment on TextSerial { readersCount }  fragment snippetTextSerialFragment on TextSerial { __typename book { __typename ...snippetBookFragment } availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } ...textSerialFragment ...episodesTextSerialFragment ...readersCountTextSerialFragment }  fragment availabilitySnippetTextSerialFragment on TextSerial { __typename ...snippetTextSerialFragment availability { __typename ...availabilityFragment } }  fragment narratorsAudioBookFragment on AudioBook { narrators { __typename ...personFragment } }  fragment progressAudioBookFragment on AudioBook { progress { __typename ...progressFragment } }  fragment listenersCountAudioBookFragment on AudioBook { listenersCount }  fragment snippetAudioBookFragment on AudioBook { __typename book { __typename ...snippetBookFragment } ...narratorsAudioBookFragment ...progressAudioBookFragment ...listenersCountAudioBookFragment availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } }  fragment availabilitySnippetAudioBookFragment on AudioBook { __typename ...snippetAudioBookFragment availability { __typename ...availabilityFragment } }  fragment progressComicBookFragment on ComicBook { progress { __typename ...progressFragment } }  fragment readersCountComicBookFragment on ComicBook { readersCount }  fragment snippetComicBookFragment on ComicBook { __typename book { __typename ...snippetBookFragment } ...progressComicBookFragment ...readersCountComicBookFragment availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } }  fragment availabilitySnippetComicBookFragment on ComicBook { __typename ...snippetComicBookFragment availability { __typename ...availabilityFragment } }  fragment finishedBooksFragment on LibraryBooks { total cursor page { __typename ... on TextBook { __typename progress { finishedAt } ...availabilitySnippetTextBookFragment } ... on TextSerial { __typename progress { finishedAt } ...availabilitySnippetTextSerialFragment } ... on AudioBook { __typename progress { finishedAt } ...availabilitySnippetAudioBookFragment } ... on ComicBook { __typename progress { finishedAt } ...availabilitySnippetComicBookFragment } } }"

    public const val OPERATION_NAME: String = "Goal"
  }
}
