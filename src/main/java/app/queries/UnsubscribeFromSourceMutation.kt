/*
 * Defines the mutation that unsubscribes from a Source for the given uuid. SubscriptionAdapter
 * writes the two variables, and UnsubscribeAdapter parses the reply into Data, whose nullable
 * unsubscribe carries a single value flag.
 */
package app.queries

import app.graphql.adapters.SubscriptionAdapter
import app.graphql.adapters.UnsubscribeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvivan.graphql.schema.type.Source
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * Both properties are required, matching the non-null Source! and ID! variables. source uses the
 * schema's Source type.
 */
data class UnsubscribeFromSourceMutation(
        val source: Source,
        val uuid: String
) : Mutation<UnsubscribeFromSourceMutation.Data> {

  /**
   * The root "data" field of the Mutation type. It carries no selections: the app keeps no
   * normalized cache, which is what reads them.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    override fun document(): String = document

    override fun id(): String = "821f311c77194e96b708db1a58c4f1a1ebccc3b06d2bb2709d1248414a6fd146"

    override fun name(): String = "UnsubscribeFromSource"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        SubscriptionAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = UnsubscribeAdapter.obj()

    data class Data(
            val unsubscribe: Unsubscribe?
    ) : Mutation.Data

    data class Unsubscribe(
            val value: Boolean
    )

    companion object {

        /**
         * The arguments in the field call come in a different order from the variables. GraphQL
         * binds arguments by name, so the order does not matter.
         */
        val document: String
            get() = "mutation UnsubscribeFromSource(\$source: Source!, \$uuid: ID!) { unsubscribe(uuid: \$uuid, source: \$source) { value } }"
    }
}
