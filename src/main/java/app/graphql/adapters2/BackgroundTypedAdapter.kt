/*
 * Reads and writes a Plaque.MetricContext, which holds its __typename and a plaqueMetric that
 * MetricsAdapter reads from the same JSON object. fromJson finds the type name, rewinds the reader
 * and hands the whole object to MetricsAdapter. Writing emits __typename first and then passes the
 * value to MetricsAdapter.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object BackgroundTypedAdapter : Adapter<Plaque.MetricContext> {

    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Plaque.MetricContext {
        var typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment adapter reads the same object again from its start
        reader.rewind()
        val plaqueMetric = MetricsAdapter.fromJson(reader, customScalarAdapters)
        // typename!! throws when the response object had no __typename key.
        return Plaque.MetricContext(
            __typename = typename!!,
            plaqueMetric = plaqueMetric
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Plaque.MetricContext) {
        writeValue(writer, customScalarAdapters, value)
    }

    /**
     * Emits fields into an object the caller has already opened, with __typename first.
     */
    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Plaque.MetricContext) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        MetricsAdapter.toJson(writer, customScalarAdapters, value.plaqueMetric)
    }
}
