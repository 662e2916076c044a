/*
 * Converts the parents array of a ParentsFragmentShowcase to and from its items property, element
 * by element.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * Holds a required parents list, where each item is read by AvailabilityAdapter.
 */
object ParentsAdapter : Adapter<ParentsFragmentShowcase> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ParentsFragmentShowcase {
        var _parents: List<ParentsFragmentShowcase.Parent>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers each array element so AvailabilityAdapter can rewind within
                // it, and list() applies that adapter to every element in order.
                0 -> _parents = AvailabilityAdapter.obj(true).list()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the JSON has no parents key, _parents stays null and the !! throws; an empty array
        // gives an empty list.
        return ParentsFragmentShowcase(
            items = _parents!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ParentsFragmentShowcase,
    ) {
        writer.name("parents")
        AvailabilityAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.items)
    }

    private val RESPONSE_NAMES = listOf<String>("parents")
}
