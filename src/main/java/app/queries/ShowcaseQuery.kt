/*
 * Defines the Showcase GraphQL query, which loads a showcase, its related showcases and one page
 * of its sections, each section with its own page of items. The constructor values are the
 * operation's variables, and serializeVariables writes them out. The nested data classes mirror
 * the selection in QUERY: Data holds Showcase, which holds Items, and Items holds a list of Page
 * entries. ShowcaseAdapter, wrapped by adapter(), reads a response into that tree. QUERY, the data
 * classes and the adapters must change together.
 */
package app.queries

import app.graphql.adapters.ShowcaseAdapter
import app.graphql.adapters.ShowcaseParamsInputAdapter2
import app.graphql.input.ShowcaseParamsInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import json.JsonWriter2
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * A data class, so two queries built from equal variables compare equal. sectionItemsCursor is
 * Absent by default, and the document declares a default for it in case it is not sent.
 */
@Suppress("CanBeVal", "LocalVariableName")
data class ShowcaseQuery(
  val showcaseParamsInput: ShowcaseParamsInput,
  val showcaseItemsCursor: String,
  val sectionItemsCursor: Optional<String> = Optional.Absent,
) : Query<ShowcaseQuery.Data> {

  /**
   * The root "data" field of the Query type. It carries no selections: the app keeps no
   * normalized cache, which is what reads them.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  /**
   * The typed result: the "showcase" field of the response.
   */
  data class Data(
    val showcase: Showcase,
  ) : Query.Data
  /**
   * The three fragments are spread on Showcase itself, so they always apply and are non-null. The
   * children and parents fragments each re-spread fragmentShowcase on the related showcases.
   */
  data class Showcase(
    val __typename: String,
    val items: Items,
    val fragmentShowcase: app.books2.ComicPositionFragment,
    val childrenFragmentShowcase: app.books2.ChildrenData,
    val parentsFragmentShowcase: app.books2.ParentsFragmentShowcase,
  )
  /**
   * The showcase's own page of sections. The returned cursor has the same type as
   * $showcaseItemsCursor, which the document passes to this items field.
   */
  data class Items(
    val page: List<Page>,
    val cursor: String,
  )
  /**
   * One section on the page. Each fragment in the document targets a different section type. For a
   * given entry, __typename names the type, and the fields for other types are expected to be
   * null.
   */
  data class Page(
    val __typename: String,
    val featuredSectionFragment: app.books2.FeaturedSectionFragment?,
    val notificationFragment: app.books2.NotificationFragment?,
    val shelvesSectionFragment: app.books2.ShelvesSectionFragment?,
    val simpleSectionFragment: app.books2.SimpleSectionFragment?,
    val statisticsSectionFragment: app.books2.StatisticsSectionFragment?,
    val topSectionFragment: app.books2.TopSection?,
    val seriesSectionFragment: app.books2.SeriesSectionFragment?,
    val ratingSectionFragment: app.books2.RatingSectionFragment?,
  )

  /**
   * These constants are returned as-is by id() and document().
   */
  companion object {
    /**
     * Holds the operation and every fragment it reaches, including nested ones such as
     * bookFragment, which comes in through audioBookFragment. $showcaseItemsCursor applies only to
     * the top-level items. $sectionItemsCursor is shared by the items field of every section
     * fragment, so a single value applies to whichever section types come back. Renaming a
     * fragment here also means renaming its spreads in this string.
     */
    const val QUERY: String = "query Showcase(\$showcaseParamsInput: ShowcaseParamsInput!, \$showcaseItemsCursor: String!, \$sectionItemsCursor: String = \"\" ) { showcase(params: \$showcaseParamsInput) { __typename ...fragmentShowcase ...childrenFragmentShowcase ...parentsFragmentShowcase items(cursor: \$showcaseItemsCursor) { page { __typename ...featuredSectionFragment ...notificationFragment ...shelvesSectionFragment ...simpleSectionFragment ...statisticsSectionFragment ...topSectionFragment ...seriesSectionFragment ...ratingSectionFragment } cursor } } }  fragment fragmentShowcase on Showcase { name uuid availableFilters }  fragment childrenFragmentShowcase on Showcase { children { __typename ...fragmentShowcase } }  fragment parentsFragmentShowcase on Showcase { parents { __typename ...fragmentShowcase } }  fragment ageRestrictionFragment on Availability { ageRestriction { name value } }  fragment coverFragment on Cover { url ratio backgroundColorHex }  fragment personFragment on Person { avatar { __typename ...coverFragment } name uuid worksCount roles }  fragment bookFragment on Book { annotation name cover { __typename ...coverFragment } uuid initUuid authors { __typename ...personFragment } editorAnnotation }  fragment audioBookFragment on AudioBook { availability { __typename ...ageRestrictionFragment } book { __typename ...bookFragment } }  fragment comicBookFragment on ComicBook { availability { __typename ...ageRestrictionFragment } book { __typename ...bookFragment } }  fragment textBookFragment on TextBook { availability { __typename ...ageRestrictionFragment } book { __typename ...bookFragment } }  fragment textSerialFragment on TextSerial { availability { __typename ...ageRestrictionFragment } book { __typename ...bookFragment } }  fragment notificationFragment on Notification { consumer notificationPayloadId payload templateId feedbackToken }  fragment featuredSectionFragment on FeaturedSection { items(cursor: \$sectionItemsCursor) { cursor page { __typename ...audioBookFragment ...comicBookFragment ...textBookFragment ...textSerialFragment ...notificationFragment } } name uuid }  fragment userFragment on User { avatar { __typename ...coverFragment } name uuid followersCount login }  fragment bookshelfFragment on Bookshelf { cover { __typename ...coverFragment } name uuid user { __typename ...userFragment } posts { total } followersCount description }  fragment shelvesSectionFragment on ShelvesSection { items(cursor: \$sectionItemsCursor) { cursor page { __typename ...bookshelfFragment } } name uuid }  fragment seriesFragment on Series { authors { __typename ...personFragment } cover { __typename ...coverFragment } name uuid items { followersCount total } }  fragment simpleSectionFragment on SimpleSection { availableFilters items(cursor: \$sectionItemsCursor) { cursor page { __typename ...audioBookFragment ...comicBookFragment ...textBookFragment ...textSerialFragment ...seriesFragment } } name uuid }  fragment statisticsSectionFragment on StatisticsSection { daysReadingInMonth updatedAt name uuid }  fragment topSectionFragment on TopSection { items(cursor: \$sectionItemsCursor) { cursor page { __typename ...audioBookFragment ...comicBookFragment ...textBookFragment ...textSerialFragment } } name uuid }  fragment seriesSectionFragment on SeriesSection { items(cursor: \$sectionItemsCursor) { cursor page { __typename ...seriesFragment } } name uuid }  fragment ratingSectionFragment on RatingSection { items(cursor: \$sectionItemsCursor) { cursor page { __typename ...audioBookFragment ...comicBookFragment ...textBookFragment ...textSerialFragment } } name uuid }"
    /**
     * The value id() returns to name this operation apart from its text.
     */
    const val OPERATION_ID: String = "92a263d6a93e89270002fe7c369e6c658d7f81e784ee5df8e951bfc591890e17"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = QUERY

  override fun name(): String = "Showcase"

  /**
   * Hands the whole query object to ShowcaseParamsInputAdapter2, which writes the variables JSON.
   */
  override fun serializeVariables(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters): Unit = ShowcaseParamsInputAdapter2.toJson(writer, customScalarAdapters, this)

  /**
   * obj() from Apollo wraps ShowcaseAdapter so that it reads Data as a JSON object.
   */
  override fun adapter(): Adapter<Data> = ShowcaseAdapter.obj()
}
