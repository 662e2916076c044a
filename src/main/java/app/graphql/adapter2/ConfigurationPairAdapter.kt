/*
 * Converts a configuration pair between JSON and its Kotlin model. It delegates the
 * "configuration" object to ConfigurationTypeAdapter and the "darkConfiguration" object to
 * DarkConfigurationTypeAdapter. Both nested objects go through obj(true), which buffers the object
 * so those adapters can call rewind() and read it a second time. Reading requires both fields, and
 * writing always emits both in a fixed order.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import operations.HomeResponse.Configuration
import operations.HomeResponse.ConfigurationPair
import operations.HomeResponse.DarkConfiguration

object ConfigurationPairAdapter : Adapter<ConfigurationPair> {
    /**
     * The index of each name in this list is the branch number that selectName returns in
     * fromJson.
     */
    private val FIELD_NAMES = listOf("configuration", "darkConfiguration")
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConfigurationPair {
        var configuration: Configuration? = null
        var darkConfiguration: DarkConfiguration? = null
        
        // The loop ends at the first name that is not in FIELD_NAMES. If a name appears twice, the
        // later value replaces the earlier one.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> configuration = ConfigurationTypeAdapter.obj(true).fromJson(reader, customScalarAdapters)
                1 -> darkConfiguration = DarkConfigurationTypeAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If either field never appeared, its variable is still null and `!!` throws a
        // NullPointerException. For example, an object holding only "configuration" fails here.
        return ConfigurationPair(configuration = configuration!!, darkConfiguration = darkConfiguration!!)
    }
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConfigurationPair) {
        writer.name("configuration")
        ConfigurationTypeAdapter.obj(true).toJson(writer, customScalarAdapters, value.configuration)
        
        writer.name("darkConfiguration")
        DarkConfigurationTypeAdapter.obj(true).toJson(writer, customScalarAdapters, value.darkConfiguration)
    }
}
