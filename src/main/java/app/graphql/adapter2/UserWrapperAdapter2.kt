/*
 * Converts a wrapper whose only field, "user", may be null. The nested object is read and written
 * with FamilyDataAdapter through obj().nullable(). A JSON null, or a missing key, gives a null
 * user rather than an error.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import operations.FamilyData.FamilyDetails
import operations.FamilyData.UserWrapper

object UserWrapperAdapter2 : Adapter<UserWrapper> {
    private val FIELD_NAMES = listOf("user")
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserWrapper {
        var user: FamilyDetails? = null
        
        // Only a "user" key that comes first is read. The loop ends at the first other name.
        while (reader.selectName(FIELD_NAMES) == 0) {
            user = FamilyDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        }
        // There is no `!!` here, so an object without "user" still builds a wrapper, with user set
        // to null.
        return UserWrapper(user = user)
    }
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserWrapper) {
        writer.name("user")
        // A null user is written as "user": null, not left out.
        FamilyDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
}
