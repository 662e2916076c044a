/*
 * Defines the GraphQL request that loads one section from its parameters, together with one page
 * of that section's items. SectionInputAdapter writes the two constructor values as the
 * operation's variables, and SectionFieldAdapter reads the response into Data and Section.
 * document() sends the text built by the companion's queryText(). Section keeps the __typename
 * plus one nullable slot per kind of section, because the query spreads a separate fragment for
 * simple, shelves, series and rating sections. The same cursor variable feeds the items field of
 * each of those four fragments.
 */
package app.queries

import app.books2.RatingSectionSnippet
import app.books2.SeriesSectionFragment
import app.books2.ShelvesSectionFragment
import app.books2.SnippetSimpleSection
import app.graphql.adapters.SectionFieldAdapter
import app.graphql.adapters.SectionInputAdapter
import app.graphql.input.SectionParamsInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * Both values are required, because the document declares sectionParamsInput as
 * SectionParamsInput! and sectionItemsCursor as String!. A first-page request must therefore still
 * pass some string as the cursor. As a data class, two queries with equal params and cursor
 * compare equal.
 */
data class SectionQuery(
    val sectionParamsInput: SectionParamsInput,
    val sectionItemsCursor: String
) : Query<SectionQuery.Data> {
  /**
   * The root "data" field of the Query type. It carries no selections: the app keeps no
   * normalized cache, which is what reads them.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    /**
     * section is declared non-null, so code that reads Data never checks it for null before using
     * it.
     */
    data class Data(val section: Section) : Query.Data

    /**
     * __typename names the concrete section type, and that type decides which fragment field has
     * data. For example, a ShelvesSection response carries only the shelves selection, so
     * shelvesSectionFragment is the slot with fields to read and the other three have nothing
     * behind them.
     */
    data class Section(
        val __typename: String,
        val snippetSimpleSectionFragment: SnippetSimpleSection?,
        val shelvesSectionFragment: ShelvesSectionFragment?,
        val seriesSectionFragment: SeriesSectionFragment?,
        val snippetRatingSectionFragment: RatingSectionSnippet?
    )

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        /**
         * The whole query object goes to SectionInputAdapter, not a single field, so the adapter
         * can write both variables. The JSON names it writes must match $sectionParamsInput and
         * $sectionItemsCursor as declared in queryText.
         */
        SectionInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps SectionFieldAdapter so that it reads inside the response's data object. The
     * wrapped adapter must produce every non-null field that Data and Section require.
     */
    override fun adapter(): Adapter<Data> = SectionFieldAdapter.obj()

    /**
     * Must equal the operation name after the query keyword in queryText, which here is Section.
     */
    override fun name(): String = "Section"

    /**
     * This is a fixed literal, not a value computed from document(), so editing queryText leaves
     * it unchanged. Apollo uses this value as the operation's id.
     */
    override fun id(): String = "a6b73deba6d478a961a6620c924c5c4e8ba89861f5fc68c1c16f75c6c64b61c0"

    /**
     * Delegates to the companion, so the same text can be read without a query instance.
     */
    override fun document(): String = queryText()

    companion object SectionQueryText{
        // Kotlin raw strings allow no backslash escapes, so each ${'$'} places a literal dollar
        // sign before a GraphQL variable name. GraphQL needs every spread fragment to be defined
        // in the same document, which is why shared fragments such as coverFragment and
        // personFragment appear in full here. Adding a spread means adding its definition, and a
        // fragment that is defined but never spread makes the document invalid.
        fun queryText() = """query Section(${'$'}sectionParamsInput: SectionParamsInput!, ${'$'}sectionItemsCursor: String!) { section(params: ${'$'}sectionParamsInput) { __typename ...snippetSimpleSectionFragment ...shelvesSectionFragment ...seriesSectionFragment ...snippetRatingSectionFragment } }  fragment coverFragment on Cover { url ratio backgroundColorHex }  fragment personFragment on Person { avatar { __typename ...coverFragment } name uuid worksCount roles }  fragment bookFragment on Book { annotation name cover { __typename ...coverFragment } uuid initUuid authors { __typename ...personFragment } editorAnnotation }  fragment publisherFragment on Publisher { avatar { __typename ...coverFragment } name uuid worksCount }  fragment publisherBookFragment on Book { publisher { __typename ...publisherFragment } }  fragment translatorsBookFragment on Book { translators { __typename ...personFragment } }  fragment topicsBookFragment on Book { topics { name totalBook uuid } }  fragment subscriptionLevelsFragment on Book { subscriptionLevels }  fragment snippetBookFragment on Book { __typename ...bookFragment ...publisherBookFragment ...translatorsBookFragment ...topicsBookFragment ...subscriptionLevelsFragment }  fragment narratorsAudioBookFragment on AudioBook { narrators { __typename ...personFragment } }  fragment progressFragment on Progress { finished inLibrary progress isPublic }  fragment progressAudioBookFragment on AudioBook { progress { __typename ...progressFragment } }  fragment listenersCountAudioBookFragment on AudioBook { listenersCount }  fragment subscriptionsFragment on Availability { subscriptions { types } }  fragment ageRestrictionFragment on Availability { ageRestriction { name value } }  fragment snippetAudioBookFragment on AudioBook { __typename book { __typename ...snippetBookFragment } ...narratorsAudioBookFragment ...progressAudioBookFragment ...listenersCountAudioBookFragment availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } }  fragment progressComicBookFragment on ComicBook { progress { __typename ...progressFragment } }  fragment readersCountComicBookFragment on ComicBook { readersCount }  fragment snippetComicBookFragment on ComicBook { __typename book { __typename ...snippetBookFragment } ...progressComicBookFragment ...readersCountComicBookFragment availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } }  fragment progressTextBookFragment on TextBook { progress { __typename ...progressFragment } }  fragment readersCountTextBookFragment on TextBook { readersCount }  fragment snippetTextBookFragment on TextBook { __typename book { __typename ...snippetBookFragment } availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } ...progressTextBookFragment ...readersCountTextBookFragment }  fragment textSerialFragment on TextSerial { availability { __typename ...ageRestrictionFragment } book { __typename ...bookFragment } }  fragment episodesTextSerialFragment on TextSerial { episodes { total } }  fragment readersCountTextSerialFragment on TextSerial { readersCount }  fragment snippetTextSerialFragment on TextSerial { __typename book { __typename ...snippetBookFragment } availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } ...textSerialFragment ...episodesTextSerialFragment ...readersCountTextSerialFragment }  fragment seriesFragment on Series { authors { __typename ...personFragment } cover { __typename ...coverFragment } name uuid items { followersCount total } }  fragment snippetSimpleSectionFragment on SimpleSection { availableFilters items(cursor: ${'$'}sectionItemsCursor) { cursor page { __typename ...snippetAudioBookFragment ...snippetComicBookFragment ...snippetTextBookFragment ...snippetTextSerialFragment ...seriesFragment } } name uuid }  fragment userFragment on User { avatar { __typename ...coverFragment } name uuid followersCount login }  fragment bookshelfFragment on Bookshelf { cover { __typename ...coverFragment } name uuid user { __typename ...userFragment } posts { total } followersCount description }  fragment shelvesSectionFragment on ShelvesSection { items(cursor: ${'$'}sectionItemsCursor) { cursor page { __typename ...bookshelfFragment } } name uuid }  fragment seriesSectionFragment on SeriesSection { items(cursor: ${'$'}sectionItemsCursor) { cursor page { __typename ...seriesFragment } } name uuid }  fragment snippetRatingSectionFragment on RatingSection { items(cursor: ${'$'}sectionItemsCursor) { cursor page { __typename ...snippetAudioBookFragment ...snippetComicBookFragment ...snippetTextBookFragment ...snippetTextSerialFragment } } name uuid }"""
    }
}
