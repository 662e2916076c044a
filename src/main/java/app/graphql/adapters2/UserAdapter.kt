/*
 * Converts FamilyMember to and from JSON with a required id and a required avatar object. The
 * avatar goes through AvatarAdapter2 wrapped in obj(true). That buffering lets AvatarAdapter2
 * rewind and reread the object for its fragment fields.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object UserAdapter : Adapter<FamilyMember> {
    private val FIELD_NAMES = listOf("id", "avatar")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FamilyMember {
        var id: String? = null
        var avatar: FamilyMember.Avatar? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> avatar = AvatarAdapter2.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If either id or avatar is missing, the !! throws instead of returning a FamilyMember.
        return FamilyMember(id!!, avatar!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FamilyMember) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("avatar")
        AvatarAdapter2.obj(true).toJson(writer, customScalarAdapters, value.avatar)
    }
}
