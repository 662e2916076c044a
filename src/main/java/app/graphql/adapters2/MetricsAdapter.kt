/*
 * Reads and writes PlaqueMetric, whose only field is an optional list of name/value pairs, each
 * decoded by NameValuePairAdapter as a nested object. toJson writes the name and the list without
 * opening an object of its own.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object MetricsAdapter : Adapter<PlaqueMetric> {

    private val RESPONSE_NAMES = listOf(
        "metrics"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): PlaqueMetric {
        var plank_metrics: List<PlaqueMetric.NameValuePair>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The order of wrappers matters: nullable() outermost lets the whole list be null,
                // while obj() innermost makes every element a nested JSON object; an empty JSON
                // array gives an empty list, not null.
                0 -> plank_metrics =
                    NameValuePairAdapter.obj().list().nullable()
                        .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return PlaqueMetric(
            metrics = plank_metrics
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PlaqueMetric
    ) {
        writer.name("metrics")
        NameValuePairAdapter.obj().list().nullable()
            .toJson(writer, customScalarAdapters, value.metrics)
    }
}
