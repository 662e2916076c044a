/*
 * Two passes over the same JSON object produce an OptionOffer.Plan: one collects "__typename", and
 * after a rewind TextDecorationFragmentAdapter parses its own fields from the start of that object
 * into offerPlan. toJson adds no object braces, so callers open and close the object around write.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

/**
 * Reads and writes an OptionOffer.Plan: its "__typename" followed by the TextDecorationFragmentAdapter
 * fields in one object.
 */
object ProductFragmentAdapter : Adapter<OptionOffer.Plan> {
    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: OptionOffer.Plan) {
        write(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OptionOffer.Plan {
        var typename: String? = null
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // The typename loop has already advanced the reader; rewind sends it back to the object's
        // first field so the inner adapter sees every field, and a missing "__typename" still
        // throws at the !! below.
        reader.rewind()
        val offerPlan = TextDecorationFragmentAdapter.fromJson(reader, customScalarAdapters)
        return OptionOffer.Plan(
            __typename = typename!!,
            offerPlan = offerPlan
        )
    }

    fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: OptionOffer.Plan) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        TextDecorationFragmentAdapter.write(writer, customScalarAdapters, value.offerPlan)
    }

    private val RESPONSE_NAMES = listOf("__typename")
}
