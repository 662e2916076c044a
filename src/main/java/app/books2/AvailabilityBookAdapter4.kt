/*
 * Converts AudioBookFragment.Availability to and from GraphQL response JSON. fromJson scans the
 * object for "__typename", then rewinds so AgeRestrictionAdapter parses the same object into the
 * nested fragment; toJson writes the type name and lets that adapter add its own fields to the
 * same open object.
 */
package app.books2

import json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader

object AvailabilityBookAdapter4 : Adapter<AudioBookFragment.Availability> {
    override fun fromJson(
        reader: JsonReader, customScalarAdapters: CustomScalarAdapters,
    ): AudioBookFragment.Availability {
        var typename: String? = null
        while (true) {
            // selectName gives the index of a name in RESPONSE_NAMES; any other result ends the
            // loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // the fragment reads the same object again from its start
        reader.rewind()
        val ageRestrictionFragment = AgeRestrictionAdapter.fromJson(reader, customScalarAdapters)
        // typename!! throws when the object had no "__typename".
        return AudioBookFragment.Availability(typename!!, ageRestrictionFragment)
    }

    override fun toJson(
        writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: AudioBookFragment.Availability,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        AgeRestrictionAdapter.toJson(writer, customScalarAdapters, value.ageRestrictionFragment)
    }

    private val RESPONSE_NAMES = listOf("__typename")
}
