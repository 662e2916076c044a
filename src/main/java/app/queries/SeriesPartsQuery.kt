/*
 * Defines the GraphQL request that loads one page of a series' parts, each part with its position
 * and availability. ParamsAdapter writes the series uuid and the paging params as variables, and
 * SeriesAdapter reads the response into Data, Series, Items and Page. document() sends the text
 * from the companion's queryText(). Each page entry is a SeriesItemWithPosition whose item is
 * spread into four availability fragments, one each for text books, text serials, audio books and
 * comic books. A part of any of those kinds therefore carries its snippet fields plus its
 * availability state, and Items.cursor is returned alongside each page.
 */
package app.queries

import app.books2.SeriesItemFragment
import app.graphql.adapters.ParamsAdapter
import app.graphql.adapters.SeriesAdapter
import app.graphql.input.SeriesItemsParamsInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * uuid maps to $uuid: ID! and params maps to $params: SeriesItemsParamsInput!, and the document
 * requires both.
 */
data class SeriesPartsQuery(
    val uuid: String,
    val params: SeriesItemsParamsInput
) : Query<SeriesPartsQuery.Data> {
  /**
   * The root "data" field of the Query type. It carries no selections: the app keeps no
   * normalized cache, which is what reads them.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    /**
     * series is nullable, so code that reads Data has to handle a null series before it reaches
     * items.
     */
    data class Data(val series: Series?) : Query.Data

    /**
     * Holds only items, which is the single field the document selects on series.
     */
    data class Series(val items: Items)

    /**
     * Entries of page are nullable, so callers must skip null entries in the list. cursor is
     * nullable as well, so code that pages onward must check it before use.
     */
    data class Items(val page: List<Page?>, val cursor: String?)

    /**
     * seriesItemFragment is non-null because the fragment is declared on SeriesItemWithPosition,
     * the type of every page entry. It therefore applies whatever the __typename is.
     */
    data class Page(val __typename: String, val seriesItemFragment: SeriesItemFragment)

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        /**
         * The whole query object goes to ParamsAdapter, and the names it writes must match $uuid
         * and $params as declared in queryText.
         */
        ParamsAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps SeriesAdapter so that it reads inside the response's data object.
     */
    override fun adapter(): Adapter<Data> = SeriesAdapter.obj()

    /**
     * Must equal the name after the query keyword in queryText, which here is SeriesParts.
     */
    override fun name(): String = "SeriesParts"

    /**
     * This is a fixed literal, not a value computed from document(), so editing queryText does not
     * change it. Apollo uses this value as the operation's id.
     */
    override fun id(): String = "138405a3544a055fa8c3a6ea6fd2f4e39132abab9c6c78ab5f9cc0f67715a5cf"

    /**
     * Delegates to the companion, so the text can be read without an instance.
     */
    override fun document(): String = queryText()

    companion object SeriesPartsQueryText {
        // Each availabilitySnippet fragment selects availability twice: once through its snippet
        // fragment and once through availabilityFragment. GraphQL merges the two selections, so
        // overlapping fields such as ageRestriction must keep identical arguments in both. The
        // state field uses inline fragments, which give full on Available and reason on
        // Unavailable. As in the section query, ${'$'} writes a literal dollar sign, and every
        // spread fragment is defined here in full.
        fun queryText() = """query SeriesParts(${'$'}uuid: ID!, ${'$'}params: SeriesItemsParamsInput!) { series(uuid: ${'$'}uuid) { items(params: ${'$'}params) { page { __typename ...seriesItemFragment } cursor } } }  fragment coverFragment on Cover { url ratio backgroundColorHex }  fragment personFragment on Person { avatar { __typename ...coverFragment } name uuid worksCount roles }  fragment bookFragment on Book { annotation name cover { __typename ...coverFragment } uuid initUuid authors { __typename ...personFragment } editorAnnotation }  fragment publisherFragment on Publisher { avatar { __typename ...coverFragment } name uuid worksCount }  fragment publisherBookFragment on Book { publisher { __typename ...publisherFragment } }  fragment translatorsBookFragment on Book { translators { __typename ...personFragment } }  fragment topicsBookFragment on Book { topics { name totalBook uuid } }  fragment subscriptionLevelsFragment on Book { subscriptionLevels }  fragment snippetBookFragment on Book { __typename ...bookFragment ...publisherBookFragment ...translatorsBookFragment ...topicsBookFragment ...subscriptionLevelsFragment }  fragment subscriptionsFragment on Availability { subscriptions { types } }  fragment ageRestrictionFragment on Availability { ageRestriction { name value } }  fragment progressFragment on Progress { finished inLibrary progress isPublic }  fragment progressTextBookFragment on TextBook { progress { __typename ...progressFragment } }  fragment readersCountTextBookFragment on TextBook { readersCount }  fragment snippetTextBookFragment on TextBook { __typename book { __typename ...snippetBookFragment } availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } ...progressTextBookFragment ...readersCountTextBookFragment }  fragment availabilityFragment on Availability { ageRestriction { name value } state { __typename ... on Available { full } ... on Unavailable { reason } } }  fragment availabilitySnippetTextBookFragment on TextBook { __typename ...snippetTextBookFragment availability { __typename ...availabilityFragment } }  fragment textSerialFragment on TextSerial { availability { __typename ...ageRestrictionFragment } book { __typename ...bookFragment } }  fragment episodesTextSerialFragment on TextSerial { episodes { total } }  fragment readersCountTextSerialFragment on TextSerial { readersCount }  fragment snippetTextSerialFragment on TextSerial { __typename book { __typename ...snippetBookFragment } availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } ...textSerialFragment ...episodesTextSerialFragment ...readersCountTextSerialFragment }  fragment availabilitySnippetTextSerialFragment on TextSerial { __typename ...snippetTextSerialFragment availability { __typename ...availabilityFragment } }  fragment narratorsAudioBookFragment on AudioBook { narrators { __typename ...personFragment } }  fragment progressAudioBookFragment on AudioBook { progress { __typename ...progressFragment } }  fragment listenersCountAudioBookFragment on AudioBook { listenersCount }  fragment snippetAudioBookFragment on AudioBook { __typename book { __typename ...snippetBookFragment } ...narratorsAudioBookFragment ...progressAudioBookFragment ...listenersCountAudioBookFragment availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } }  fragment availabilitySnippetAudioBookFragment on AudioBook { __typename ...snippetAudioBookFragment availability { __typename ...availabilityFragment } }  fragment progressComicBookFragment on ComicBook { progress { __typename ...progressFragment } }  fragment readersCountComicBookFragment on ComicBook { readersCount }  fragment snippetComicBookFragment on ComicBook { __typename book { __typename ...snippetBookFragment } ...progressComicBookFragment ...readersCountComicBookFragment availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } }  fragment availabilitySnippetComicBookFragment on ComicBook { __typename ...snippetComicBookFragment availability { __typename ...availabilityFragment } }  fragment seriesItemFragment on SeriesItemWithPosition { item { __typename ...availabilitySnippetTextBookFragment ...availabilitySnippetTextSerialFragment ...availabilitySnippetAudioBookFragment ...availabilitySnippetComicBookFragment } position }"""
    }
}
