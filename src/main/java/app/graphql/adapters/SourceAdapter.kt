/*
 * Writes the variables of the subscribe-on-source mutation, which are a source value and a uuid
 * string. It refuses to read, because these values only travel outward.
 */
package app.graphql.adapters

import app.queries.SubscribeOnSourceMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SourceAdapter : Adapter<SubscribeOnSourceMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscribeOnSourceMutation {
        // Always throws IllegalStateException.
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscribeOnSourceMutation) {
        writer.name("source")
        // The call is qualified with its package because the unqualified name SourceAdapter would
        // resolve to this object itself.
        app.graphql.adapter.SourceAdapter.toJson(writer, customScalarAdapters, value.source)
        writer.name("uuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    }
}
