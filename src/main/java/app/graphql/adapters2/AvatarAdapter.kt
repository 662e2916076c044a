/*
 * Converts a FamilyInvitation.Avatar to and from JSON. It reads the __typename field first, then
 * rewinds the reader so PassportAvatarAdapter can parse the same object's fields into the nested
 * avatar. On output both adapters write into one JSON object, which the caller opens and closes.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

@Suppress(
    "NAME_SHADOWING",
    "UNCHECKED_CAST",
)
object AvatarAdapter : Adapter<FamilyInvitation.Avatar> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): FamilyInvitation.Avatar {
        var __typename: String? = null
        while (true) {
            // The loop stops when selectName returns anything other than 0, such as at a key that
            // is not listed or at the end of the object.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The loop may already have passed fields that PassportAvatarAdapter needs, so the reader
        // goes back to the start of the object.
        reader.rewind()
        val avatar = PassportAvatarAdapter.fromJson(reader, customScalarAdapters)

        return FamilyInvitation.Avatar(
            __typename = __typename!!,
            avatar = avatar
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: FamilyInvitation.Avatar) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        PassportAvatarAdapter.toJson(writer, customScalarAdapters, value.avatar)
    }
}
