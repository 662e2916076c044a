/*
 * Reads avatar data in two passes. It takes "__typename" first, then rewinds so
 * PassportAvatarAdapter can read the avatar fields from the same object. When writing, the
 * typename and the avatar's fields go into one object with no nesting.
 */
package app.graphql.adapter2

import app.graphql.adapters2.PassportAvatarAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import operations.FamilyData.AvatarData

object TypenameFragmentAdapter2 : Adapter<AvatarData> {
    private val FIELD_NAMES = listOf("__typename")
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvatarData {
        var typename: String? = null
        
        // Only a "__typename" at the start of the object is read. The loop stops at any other
        // name.
        while (reader.selectName(FIELD_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // Read the same object again for the fragment fields
        reader.rewind()
        
        // After the rewind, the fragment adapter reads from the start of the object again, so it
        // sees every field.
        val avatar = PassportAvatarAdapter.fromJson(reader, customScalarAdapters)
        
        // This throws a NullPointerException when no leading "__typename" was found.
        return AvatarData(__typename = typename!!, avatar = avatar)
    }
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AvatarData) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        PassportAvatarAdapter.toJson(writer, customScalarAdapters, value.avatar)
    }
}
