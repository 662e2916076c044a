/*
 * Converts a family reference, which holds a capacity, a list of invitations and a list of
 * members, between JSON and its model. The list elements are handled by MemberTypenameAdapter and
 * FamilyMemberAdapter. Each element is wrapped in obj(true), which buffers it so the two-pass
 * reads that call rewind() can work. All three fields are required when reading and always written
 * in the same order.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import operations.FamilyData.FamilyRef
import operations.FamilyData.Invitation
import operations.FamilyData.Member

object TeamCapacityAdapter : Adapter<FamilyRef> {
    /**
     * The index of each name here is the branch number in fromJson.
     */
    private val FIELD_NAMES = listOf("capacity", "invitations", "members")
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FamilyRef {
        var capacity: Int? = null
        var invitations: List<Invitation>? = null
        var members: List<Member>? = null
        
        // The loop ends at the first name not in FIELD_NAMES, and a repeated name overwrites the
        // earlier value.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> capacity = IntAdapter.fromJson(reader, customScalarAdapters)
                // Each array element is a buffered object, so MemberTypenameAdapter can rewind
                // within it.
                1 -> invitations = MemberTypenameAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                2 -> members = FamilyMemberAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing field makes `!!` throw a NullPointerException. For example, {"capacity": 3,
        // "invitations": []} without "members" fails here. An empty array still counts as present.
        return FamilyRef(
            capacity = capacity!!,
            invitations = invitations!!,
            members = members!!
        )
    }
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FamilyRef) {
        writer.name("capacity")
        IntAdapter.toJson(writer, customScalarAdapters, value.capacity)
        
        writer.name("invitations")
        // The element adapter matches the one used in fromJson, so a written value reads back the
        // same way.
        MemberTypenameAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.invitations)
        
        writer.name("members")
        FamilyMemberAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.members)
    }
}
