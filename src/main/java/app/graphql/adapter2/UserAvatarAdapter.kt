/*
 * Converts a user with an id and an avatar between JSON and its model. The avatar is a nested
 * object handled by TypedTemplateAdapter through obj(true), which buffers it so that adapter can
 * rewind within the avatar. Both fields are required when reading and always written.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import operation.UserOperation.Avatar
import operation.UserOperation.User as UserAvatar

object UserAvatarAdapter : Adapter<UserAvatar> {
    /**
     * The index of each name in this list selects the branch in fromJson.
     */
    private val FIELD_NAMES = listOf("id", "avatar")
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserAvatar {
        var id: String? = null
        var avatar: Avatar? = null
        
        // The loop stops at the first name not in FIELD_NAMES. If a name repeats, the later value
        // wins.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> avatar = TypedTemplateAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If "id" or "avatar" is missing, `!!` throws a NullPointerException.
        return UserAvatar(id = id!!, avatar = avatar!!)
    }
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserAvatar) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        
        writer.name("avatar")
        TypedTemplateAdapter.obj(true).toJson(writer, customScalarAdapters, value.avatar)
    }
}
