/*
 * Turns a family member JSON object into a Member and back. fromJson takes __typename first,
 * rewinds the reader and hands the same object to UserAdapter for the member part. toJson writes
 * __typename and then UserAdapter's fields into that one object, with no nested key.
 */
package app.graphql.adapter2

import app.graphql.adapters2.UserAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import operations.FamilyData.Member

/**
 * Parses a family Member by reading __typename, then rewinding to read the member fragment.
 */
object FamilyMemberAdapter : Adapter<Member> {
    private val FIELD_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Member {
        var typename: String? = null

        // The loop keeps going only while the next listed name is __typename, and any other result
        // ends it.
        while (reader.selectName(FIELD_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // Rewinding sends the reader back to the first field, so UserAdapter reads the whole
        // object.
        reader.rewind()

        val member = UserAdapter.fromJson(reader, customScalarAdapters)

        return Member(__typename = typename!!, member = member)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Member) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        UserAdapter.toJson(writer, customScalarAdapters, value.member)
    }
}
