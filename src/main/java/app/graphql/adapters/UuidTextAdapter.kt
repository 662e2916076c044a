/*
 * Maps the long recap object, with required string fields "uuid" and "text", to and from
 * GetAudioBookLongRecapQuery.Long, reading both with StringAdapter. LongAdapter calls it through
 * obj() and nullable(), so a null recap never reaches this adapter, while a present one must carry
 * both fields.
 */
package app.graphql.adapters

import app.queries.GetAudioBookLongRecapQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object UuidTextAdapter : Adapter<GetAudioBookLongRecapQuery.Long> {
    /**
     * selectName returns 0 for "uuid" and 1 for "text", and the when branches below depend on that
     * order.
     */
    private val RESPONSE_NAMES = listOf("uuid", "text")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetAudioBookLongRecapQuery.Long {
        var uuid: String? = null
        var text: String? = null
        // The keys may come in any order; each match fills its variable, and any other result from
        // selectName ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If either field is missing, a NullPointerException is thrown here; for example, an
        // object with only "uuid" fails on text.
        return GetAudioBookLongRecapQuery.Long(uuid!!, text!!)
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: GetAudioBookLongRecapQuery.Long,
    ) {
        // Fields are always written in the fixed order uuid then text, whatever order they had
        // when read.
        writer.name("uuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
        writer.name("text")
        StringAdapter.toJson(writer, customScalarAdapters, value.text)
    }
}
