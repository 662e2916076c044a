/*
 * Reads and writes the subscribe result of the source subscription mutation, which carries one
 * required muted flag.
 */
package app.graphql.adapters

import app.queries.SubscribeOnSourceMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MutedAdapter2 : Adapter<SubscribeOnSourceMutation.Subscribe> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscribeOnSourceMutation.Subscribe {
        var muted: Boolean? = null
        while (true) {
            // The loop ends as soon as selectName returns anything other than 0, the index of
            // "muted".
            when (reader.selectName(MUTED_KEYS)) {
                0 -> muted = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A response without muted throws here through !!. A JSON false is kept as false.
        return SubscribeOnSourceMutation.Subscribe(
            muted = muted!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscribeOnSourceMutation.Subscribe) {
        writer.name("muted")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.muted)
    }

    /**
     * Declared below the methods, but it is initialized along with the object, before any of the
     * object's methods can run.
     */
    private val MUTED_KEYS = listOf("muted")
}
