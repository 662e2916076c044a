/*
 * Defines the GraphQL query that loads one text serial by uuid for Apollo to run. Apollo takes the
 * operation text from document() and writes the uuid variable through serializeVariables. It
 * parses the response with the adapter from adapter() into Data, whose TextSerial keeps __typename
 * beside the parsed fullTextSerialFragment. The companion holds the operation text together with
 * every fragment it spreads.
 */
package app.queries

import app.books2.FullTextSerialFragment
import app.graphql.adapters.TextSerialAdapter
import app.graphql.adapters.UuidOutputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * uuid is the only variable. Being a data class, two queries with the same uuid compare equal.
 */
data class TextSerialQuery(val uuid: String) : Query<TextSerialQuery.Data> {

  /**
   * The root "data" field of the Query type. It carries no selections: the app keeps no
   * normalized cache, which is what reads them.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun document(): String = document

    /**
     * This is the fixed operation id Apollo reports for this query. It is paired with the text in
     * document, so the two are edited together.
     */
    override fun id(): String = "4d033cea64b1cbbf5267a30c0b9040a0fc107a3280784b0276be2bba6d87a9e4"

    override fun name(): String = "TextSerial"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        UuidOutputAdapter.write(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = TextSerialAdapter.obj()

    data class Data(
        val textSerial: TextSerial
    ) : Query.Data

    data class TextSerial(
        val __typename: String,
        val fullTextSerialFragment: FullTextSerialFragment
    )

    companion object {

        /**
         * A getter that returns the same literal on each access. GraphQL rejects a document that
         * spreads an undefined fragment or defines an unused one, so the fragments here must match
         * the spreads exactly, including nested ones such as cfiFragment inside
         * TextDocumentPosition.
         */
        val document: String
            get() = "query TextSerial(\$uuid: ID!) { textSerial(uuid: \$uuid) { __typename ...fullTextSerialFragment } }  fragment bookTagsFragment on Book { tags { name value } }  fragment cfiFragment on Cfi { start end }  fragment TextDocumentPosition on TextDocumentPosition { cfi { __typename ...cfiFragment } readAt }  fragment progressFragment on Progress { finished inLibrary progress isPublic }  fragment availabilityFragment on Availability { ageRestriction { name value } state { __typename ... on Available { full } ... on Unavailable { reason } } }  fragment subscriptionsFragment on Availability { subscriptions { types } }  fragment fullTextSerialFragment on TextSerial { book { __typename uuid initUuid cover { fromShedevrum } ...bookTagsFragment } currentEpisode { uuid document { uuid currentPosition { __typename ...TextDocumentPosition } } position } progress { __typename ...progressFragment } availability { __typename ...availabilityFragment ...subscriptionsFragment } }"
    }
}
