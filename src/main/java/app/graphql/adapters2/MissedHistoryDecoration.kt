/*
 * Converts a FamilyInvitation to and from JSON. fromJson reads id and avatar in any order and
 * hands the avatar's nested object to AvatarAdapter. toJson writes id and then avatar through the
 * same wrapped adapter, so reading and writing use one form.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Fragment adapter of a family invitation (name as its caller gives it); id and avatar are both
 * required.
 */
object MissedHistoryDecoration : Adapter<FamilyInvitation> {
    private val FIELD_NAMES = listOf("id", "avatar")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FamilyInvitation {
        var id: String? = null
        var avatar: FamilyInvitation.Avatar? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) opens and closes the nested avatar object around AvatarAdapter and
                // buffers the whole object before AvatarAdapter reads it.
                1 -> avatar = AvatarAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If either key never appears, !! throws NullPointerException.
        return FamilyInvitation(id!!, avatar!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FamilyInvitation) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("avatar")
        AvatarAdapter.obj(true).toJson(writer, customScalarAdapters, value.avatar)
    }
}
