/*
 * Converts a FamilyMember.Avatar to and from JSON by reading the __typename field itself and
 * handing the same object to PassportAvatarAdapter for the rest. Reading relies on rewind, so
 * callers wrap it with obj(true), as UserAdapter does.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AvatarAdapter2 : Adapter<FamilyMember.Avatar> {
    private val FIELD_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FamilyMember.Avatar {
        var typename: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Rewinds so the fragment adapter reads the same object from its start
        reader.rewind()
        val avatar = PassportAvatarAdapter.fromJson(reader, customScalarAdapters)

        // If __typename never appeared, the !! throws a NullPointerException instead of returning
        // a partial avatar.
        return FamilyMember.Avatar(typename!!, avatar)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FamilyMember.Avatar) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // PassportAvatarAdapter writes its output straight after __typename in the same object,
        // with no field name around it.
        PassportAvatarAdapter.toJson(writer, customScalarAdapters, value.avatar)
    }
}
