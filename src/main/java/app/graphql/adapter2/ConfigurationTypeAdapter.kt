/*
 * Reads a configuration object in two passes. The first pass picks up "__typename", then rewind()
 * returns to the start of the same object. SectionGroupsAdapter3 then reads its fragment fields
 * from that whole object. Writing puts the typename and the fragment's fields side by side in one
 * object.
 */
package app.graphql.adapter2

import app.graphql.adapters2.SectionGroupsAdapter3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import operations.HomeResponse.Configuration

object ConfigurationTypeAdapter : Adapter<Configuration> {
    private val FIELD_NAMES = listOf("__typename")
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Configuration {
        var typename: String? = null
        
        // Only a leading "__typename" is read. The loop stops at the first other name, so if
        // "__typename" comes later, typename stays null.
        while (reader.selectName(FIELD_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // Read the same object again for the fragment fields
        reader.rewind()
        
        // The fragment adapter sees the full object again, including "__typename". The rewind
        // above is what makes this possible.
        val sectionGroups = SectionGroupsAdapter3.fromJson(reader, customScalarAdapters)
        
        // This throws a NullPointerException when no leading "__typename" was found.
        return Configuration(typename = typename!!, sectionGroups = sectionGroups)
    }
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Configuration) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No name is written before this call, so the fragment's fields go into the same object as
        // "__typename" and not into a nested one.
        SectionGroupsAdapter3.toJson(writer, customScalarAdapters, value.sectionGroups)
    }
}
