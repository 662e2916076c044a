package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvivan.graphql.schema.type.Role

/**
 * Reads and writes Role as its GraphQL string rawValue.
 */
object RoleAdapter: Adapter<Role> {
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Role {
     // Lookup goes through fromRawValue rather than valueOf, so the string is not matched against
     // Kotlin enum names.
     val rawValue = reader.nextString()!!
     return Role.fromRawValue(rawValue)
   }

   override fun toJson(
     writer: JsonWriter,
     customScalarAdapters: CustomScalarAdapters,
     `value`: Role
   ) {
     writer.value(value.rawValue)
   }
}
