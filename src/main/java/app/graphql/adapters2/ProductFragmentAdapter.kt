package app.graphql.adapters2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

/**
 * Reads and writes an Offer.Plan: its "__typename" followed by the TextDecorationFragmentAdapter
 * fields in one object.
 */
object ProductFragmentAdapter : b_2<Offer.Plan> {
    override fun b(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Offer.Plan) {
        write(writer, customScalarAdapters, value)
    }

    override fun a(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Offer.Plan {
        var typename: String? = null
        // The loop exits at the first name that is not "__typename".
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = d_2.a.a(reader, customScalarAdapters)
        }
        // Rewinds the reader so TextDecorationFragmentAdapter starts reading the object from the
        // beginning.
        reader.h()
        val offerPlan = TextDecorationFragmentAdapter.a(reader, customScalarAdapters)
        // typename!! throws a NullPointerException if "__typename" is absent.
        return Offer.Plan(
            typename = typename!!,
            offerPlan = offerPlan
        )
    }

    fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Offer.Plan) {
        writer.name("__typename")
        d_2.a.b(writer, customScalarAdapters, value.typename)
        TextDecorationFragmentAdapter.write(writer, customScalarAdapters, value.offerPlan)
    }

    private val RESPONSE_NAMES = listOf("__typename")
}
