/*
 * Reads a dark configuration object in two passes. First it takes "__typename", then it calls
 * rewind() so SectionGroupsAdapter can read the same object again and build the gradients value.
 * When writing, the typename and the fragment's fields share one object, with no nesting between
 * them.
 */
package app.graphql.adapter2

import app.graphql.adapters2.SectionGroupsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import operations.HomeResponse.DarkConfiguration

object DarkConfigurationTypeAdapter : Adapter<DarkConfiguration> {
    private val FIELD_NAMES = listOf("__typename")
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DarkConfiguration {
        var typename: String? = null
        
        // The loop stops at the first name other than "__typename". A typename that is not the
        // first field is never read.
        while (reader.selectName(FIELD_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // Read the same object again for the fragment fields
        reader.rewind()
        
        // This reads from the start of the object again after the rewind. The result fills the
        // gradients field, not a field called section groups.
        val gradients = SectionGroupsAdapter.fromJson(reader, customScalarAdapters)
        
        // This throws a NullPointerException if "__typename" was missing or did not lead the
        // object.
        return DarkConfiguration(typename = typename!!, gradients = gradients)
    }
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DarkConfiguration) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        SectionGroupsAdapter.toJson(writer, customScalarAdapters, value.gradients)
    }
}
