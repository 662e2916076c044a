/*
 * Describes the GraphQL operation that loads the root showcases with an optional notification, for
 * Apollo to run. The params input is written by serializeVariables, and the response is parsed
 * through adapter() into Data. Its RootShowcases holds a list of Child entries and a nullable
 * Notification, and each Child combines three fragment results on the same Showcase.
 */
package app.queries

import json.JsonWriter2
import app.books2.ComicPositionFragment
import app.books2.ChildrenData
import app.books2.NotificationFragment
import app.books2.ParentsFragmentShowcase
import app.graphql.adapters.RootShowcasesAdapter
import app.graphql.adapters.ShowcaseParamsInputAdapter
import app.graphql.input.NotificationFiltersInput2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * The input object is sent as the $rootShowcaseParamsInput variable, which the document declares
 * as RootShowcaseParamsInput!.
 */
data class RootShowcasesQuery(
    val rootShowcaseParamsInput: NotificationFiltersInput2
) : Query<RootShowcasesQuery.Data> {
  /**
   * The root "data" field of the Query type. It carries no selections: the app keeps no
   * normalized cache, which is what reads them.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    /**
     * Fixed operation id, kept as its own literal beside the document.
     */
    override fun id(): String =
        "a567cf4e22973fcef682308b61b2f822fc80ba389399197ce2f9142fc17ed05d"

    override fun document(): String = OPERATION_DOCUMENT

    /**
     * The variables JSON is written by ShowcaseParamsInputAdapter from this query object.
     */
    override fun serializeVariables(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters) {
        ShowcaseParamsInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = RootShowcasesAdapter.obj()

    override fun name(): String = "RootShowcases"

    /**
     * One entry of children; each property holds the fields of the same-named spread in the
     * document, all read from one Showcase.
     */
    data class Child(
        val __typename: String,
        val fragmentShowcase: ComicPositionFragment,
        val childrenFragmentShowcase: ChildrenData,
        val parentsFragmentShowcase: ParentsFragmentShowcase
    )

    data class Data(
        val rootShowcases: RootShowcases
    ) : Query.Data

    data class Notification(
        val __typename: String,
        val notificationFragment: NotificationFragment
    )

    /**
     * notification may be null, while children is always a list, possibly empty.
     */
    data class RootShowcases(
        val children: List<Child>,
        val notification: Notification?
    )

    companion object {
        /**
         * Query text plus its four fragments; childrenFragmentShowcase and parentsFragmentShowcase
         * both reuse fragmentShowcase, so each child or parent carries name, uuid and
         * availableFilters.
         */
        const val OPERATION_DOCUMENT: String = "query RootShowcases(\$rootShowcaseParamsInput: RootShowcaseParamsInput!) { rootShowcases(params: \$rootShowcaseParamsInput) { children { __typename ...fragmentShowcase ...childrenFragmentShowcase ...parentsFragmentShowcase } notification { __typename ...notificationFragment } } }  fragment fragmentShowcase on Showcase { name uuid availableFilters }  fragment childrenFragmentShowcase on Showcase { children { __typename ...fragmentShowcase } }  fragment parentsFragmentShowcase on Showcase { parents { __typename ...fragmentShowcase } }  fragment notificationFragment on Notification { consumer notificationPayloadId payload templateId feedbackToken }"
    }
}
