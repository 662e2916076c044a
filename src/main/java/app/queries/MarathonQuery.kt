/*
 * Fetches the marathon for a given request time with a single GraphQL query and maps the reply
 * into Data. MarathonQuerySerializer writes the variables and MarathonAdapter reads the reply.
 * marathon itself may be null, and inside it days and totalDays are the only nullable fields.
 */
package app.queries

import app.graphql.adapters.MarathonAdapter
import app.graphql.adapters.MarathonQuerySerializer
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvivan.graphql.schema.type.MarathonState
import com.lanvivan.graphql.schema.type.MarathonUserState
import lanvivan.reading.ZonedDate
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * requestTime is the only variable and is sent as the $requestTime DateTime argument.
 */
data class MarathonQuery(
    val requestTime: ZonedDate,
) : Query<MarathonQuery.Data> {

  /**
   * The root "data" field of the Query type. It carries no selections: the app keeps no
   * normalized cache, which is what reads them.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    companion object MarathonDocument {
        // Selects ten scalar and enum fields with no fragments, so the Marathon class lists
        // exactly those fields in the same order.
        val text: String
            get() =
                "query Marathon(\$requestTime: DateTime!) { marathon(requestTime: \$requestTime) { chancesCount days landingUrl marathonStreak state marathonUserState streak subtitle title totalDays } }"
    }

    override fun id(): String =
        "688995c0229593bb65868630f68c6c8a2646cb90faa82e8336db54d586802798"

    override fun document(): String = MarathonDocument.text

    override fun adapter(): Adapter<Data> =
        MarathonAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
        MarathonQuerySerializer.write(writer, customScalarAdapters, this)
    }

    override fun name(): String = "Marathon"

    data class Data(
        val marathon: Marathon?,
    ) : Query.Data

    /**
     * state and marathonUserState are typed with the schema enums MarathonState and
     * MarathonUserState rather than kept as strings.
     */
    data class Marathon(
        val chancesCount: Int,
        val days: Int?,
        val landingUrl: String,
        val marathonStreak: Int,
        val state: MarathonState,
        val marathonUserState: MarathonUserState,
        val streak: Int,
        val subtitle: String,
        val title: String,
        val totalDays: Int?,
    )
}
