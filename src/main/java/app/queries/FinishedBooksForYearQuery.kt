/*
 * Describes one GraphQL query operation that asks for a page of a user's books in the FINISHED
 * state for a given year, passing year, cursor and step into the books params and choosing the
 * user by an optional login. Instances carry the four variables, report the operation id, text and
 * name from companion constants, hand variable writing to ReadingGoalInputAdapter and read the
 * response through the object adapter built from UserAdapter. The response model is the nested
 * chain Data, User, Library and Books, where Books pairs the typename with the parsed
 * FinishedBooksFragment. Equality and hashing cover every variable, so two instances built from
 * the same values are interchangeable as keys.
 */
package app.queries

import app.graphql.adapters.ReadingGoalInputAdapter
import app.graphql.adapters.UserAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import app.books2.FinishedBooksFragment
import json.JsonWriter2
import org.intellij.lang.annotations.Language
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * login is wrapped in Optional to match the nullable $login: String variable, while cursor, year
 * and step are plain non-null values matching the String! and Int! variables in
 * OPERATION_DOCUMENT.
 */
class FinishedBooksForYearQuery(
  val login: Optional<String?>,
  val cursor: String,
  val year: Int,
  val step: Int,
) : Query<FinishedBooksForYearQuery.Data> {
  /**
   * The root "data" field of the Query type. It carries no selections: the app keeps no
   * normalized cache, which is what reads them.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  /**
   * id, document and name are all read from companion constants, so every instance reports the
   * same three values whatever its variables are.
   */
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters):
      Unit {
    // No field is written in this method: the writer, the scalar adapters and this query itself
    // are passed to ReadingGoalInputAdapter.toJson, which decides which variables reach the JSON.
    ReadingGoalInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps UserAdapter so that it reads a JSON object and yields Data; parsing of the User,
   * Library and Books levels happens inside that adapter, not in these classes.
   */
  public override fun adapter(): Adapter<Data> = UserAdapter.obj()

  /**
   * Identity is checked first, then each variable in declaration order; login compares the
   * Optional wrappers, so Optional.Absent and Optional.Present(null) count as different values.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FinishedBooksForYearQuery) return false

    if (login != other.login) return false
    if (cursor != other.cursor) return false
    if (year != other.year) return false
    if (step != other.step) return false

    return true
  }

  public override fun hashCode(): Int {
    // Folds the variables with multiplier 31 in the same order equals uses, so equal queries hash
    // equally; with member hashes 1, 2, 3 and 4 the steps are 1, 33, 1026 and 31810, and large
    // values wrap around silently on Int overflow.
    var result = login.hashCode()
    result = 31 * result + cursor.hashCode()
    result = 31 * result + year.hashCode()
    result = 31 * result + step.hashCode()
    return result
  }

  public override fun toString(): String {
      // login is printed as the Optional wrapper, not as the bare string, so an absent login and a
      // present one look different here.
      var res = "FinishedBooksForYearQuery(login=$login, cursor=$cursor, year=$year, step=$step)"
      return res
  }

  /**
   * One step of the response path user.library.books; library is non-null, mirroring the selection
   * in the document, and the type adds nothing beyond value equality and printing.
   */
  public data class User(
      val library: Library,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is User) return false

      if (library != other.library) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = library.hashCode()
      return result
    }

    public override fun toString(): String {
        var res = "User(library=$library)"
        return res
    }
  }

  public data class Library(
      val books: Books,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Library) return false

      if (books != other.books) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = books.hashCode()
      return result
    }

    public override fun toString(): String {
        var res = "Library(books=$books)"
        return res
    }
  }

  /**
   * __typename sits beside the fragment because the document selects __typename next to the
   * finishedBooksFragment spread; that fragment selects total, cursor and a page whose items are
   * TextBook, TextSerial, AudioBook or ComicBook, each with progress.finishedAt.
   */
  public data class Books(
      public val __typename: String,
      val finishedBooksFragment: FinishedBooksFragment,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Books) return false

      if (__typename != other.__typename) return false
      if (finishedBooksFragment != other.finishedBooksFragment) return false

      return true
    }

    public override fun hashCode(): Int {
      // With a typename hash of 7 and a fragment hash of 3 the result is 31 * 7 + 3 = 220.
      var result = __typename.hashCode()
      result = 31 * result + finishedBooksFragment.hashCode()
      return result
    }

    public override fun toString(): String {
        var res = "Books(__typename=$__typename, finishedBooksFragment=$finishedBooksFragment)"
        return res
    }
  }

  /**
   * Top of the response and the Data type this Query yields; user is non-null even though the
   * login argument itself may be absent.
   */
  public data class Data(
      val user: User,
  ) : Query.Data {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (user != other.user) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = user.hashCode()
      return result
    }

    public override fun toString(): String {
        var res = "Data(user=$user)"
        return res
    }
  }

  public companion object {
    /**
     * A const val, so its value is inlined wherever it is referenced and id() returns it for every
     * instance.
     */
    public const val OPERATION_ID: String =
        "7d16a4bd69c7b332dda23765d3b2b271fc74ddfa3b17b5dfef5e040b12b5c433"

    /**
     * A getter with no backing field that returns the same literal each time; the \$ escapes stop
     * Kotlin string templates so that $login, $cursor, $year and $step reach GraphQL as written.
     * Every fragment reachable from finishedBooksFragment through nested spreads is defined in the
     * text, because GraphQL requires each spread fragment to be defined in the same document.
     */
    @get:Language("GraphQL")
    public val OPERATION_DOCUMENT: String
      get() = "query FinishedBooksForYear(\$login: String, \$cursor: String!, \$year: Int!, \$step: Int!) { user(login: \$login) { library { books(params: { year: \$year state: FINISHED cursor: \$cursor step: \$step } ) { __typename ...finishedBooksFragment } } } }  fragment coverFragment on Cover { url ratio backgroundColorHex }  fragment personFragment on Person { avatar { __typename ...coverFragment } name uuid worksCount roles }  fragment bookFragment on Book { annotation name cover { __typename ...coverFragment } uuid initUuid authors { __typename ...personFragment } editorAnnotation }  fragment publisherFragment on Publisher { avatar { __typename ...coverFragment } name uuid worksCount }  fragment publisherBookFragment on Book { publisher { __typename ...publisherFragment } }  fragment translatorsBookFragment on Book { translators { __typename ...personFragment } }  fragment topicsBookFragment on Book { topics { name totalBook uuid } }  fragment subscriptionLevelsFragment on Book { subscriptionLevels }  fragment snippetBookFragment on Book { __typename ...bookFragment ...publisherBookFragment ...translatorsBookFragment ...topicsBookFragment ...subscriptionLevelsFragment }  fragment subscriptionsFragment on Availability { subscriptions { types } }  fragment ageRestrictionFragment on Availability { ageRestriction { name value } }  fragment progressFragment on Progress { finished inLibrary progress isPublic }  fragment progressTextBookFragment on TextBook { progress { __typename ...progressFragment } }  fragment readersCountTextBookFragment on TextBook { readersCount }  fragment snippetTextBookFragment on TextBook { __typename book { __typename ...snippetBookFragment } availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } ...progressTextBookFragment ...readersCountTextBookFragment }  fragment availabilityFragment on Availability { ageRestriction { name value } state { __typename ... on Available { full } ... on Unavailable { reason } } }  fragment availabilitySnippetTextBookFragment on TextBook { __typename ...snippetTextBookFragment availability { __typename ...availabilityFragment } }  fragment textSerialFragment on TextSerial { availability { __typename ...ageRestrictionFragment } book { __typename ...bookFragment } }  fragment episodesTextSerialFragment on TextSerial { episodes { total } }  fragment readersCountTextSerialFragment on TextSerial { readersCount }  fragment snippetTextSerialFragment on TextSerial { __typename book { __typename ...snippetBookFragment } availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } ...textSerialFragment ...episodesTextSerialFragment ...readersCountTextSerialFragment }  fragment availabilitySnippetTextSerialFragment on TextSerial { __typename ...snippetTextSerialFragment availability { __typename ...availabilityFragment } }  fragment narratorsAudioBookFragment on AudioBook { narrators { __typename ...personFragment } }  fragment progressAudioBookFragment on AudioBook { progress { __typename ...progressFragment } }  fragment listenersCountAudioBookFragment on AudioBook { listenersCount }  fragment snippetAudioBookFragment on AudioBook { __typename book { __typename ...snippetBookFragment } ...narratorsAudioBookFragment ...progressAudioBookFragment ...listenersCountAudioBookFragment availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } }  fragment availabilitySnippetAudioBookFragment on AudioBook { __typename ...snippetAudioBookFragment availability { __typename ...availabilityFragment } }  fragment progressComicBookFragment on ComicBook { progress { __typename ...progressFragment } }  fragment readersCountComicBookFragment on ComicBook { readersCount }  fragment snippetComicBookFragment on ComicBook { __typename book { __typename ...snippetBookFragment } ...progressComicBookFragment ...readersCountComicBookFragment availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } }  fragment availabilitySnippetComicBookFragment on ComicBook { __typename ...snippetComicBookFragment availability { __typename ...availabilityFragment } }  fragment finishedBooksFragment on LibraryBooks { total cursor page { __typename ... on TextBook { __typename progress { finishedAt } ...availabilitySnippetTextBookFragment } ... on TextSerial { __typename progress { finishedAt } ...availabilitySnippetTextSerialFragment } ... on AudioBook { __typename progress { finishedAt } ...availabilitySnippetAudioBookFragment } ... on ComicBook { __typename progress { finishedAt } ...availabilitySnippetComicBookFragment } } }"

    /**
     * Matches the name after the query keyword in OPERATION_DOCUMENT.
     */
    public const val OPERATION_NAME: String = "FinishedBooksForYear"
  }
}
