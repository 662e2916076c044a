/*
 * Reads an invitation in two passes. First it takes "__typename", then it rewinds so
 * MissedHistoryDecoration can read the same object again. TeamCapacityAdapter reaches this adapter
 * through obj(true), which buffers each element so that rewind() works. When writing, the typename
 * and the fragment's fields go into one object.
 */
package app.graphql.adapter2

import app.graphql.adapters2.MissedHistoryDecoration
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import operations.FamilyData.Invitation

object MemberTypenameAdapter : Adapter<Invitation> {
    private val FIELD_NAMES = listOf("__typename")
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Invitation {
        var typename: String? = null
        
        // Only a "__typename" that comes first is captured. The loop stops at the first other
        // name.
        while (reader.selectName(FIELD_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // Read the same object again for the fragment fields
        reader.rewind()
        
        // The whole object, including "__typename", is read again by the fragment adapter.
        val invitation = MissedHistoryDecoration.fromJson(reader, customScalarAdapters)
        
        // This throws a NullPointerException if the object did not start with "__typename".
        return Invitation(__typename = typename!!, invitation = invitation)
    }
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Invitation) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        MissedHistoryDecoration.toJson(writer, customScalarAdapters, value.invitation)
    }
}
