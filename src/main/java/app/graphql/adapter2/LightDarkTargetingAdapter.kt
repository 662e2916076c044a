/*
 * Writes a light and a dark targeting input as two named objects, and never reads them. Each one
 * goes through TargetingInputTypeAdapter wrapped in obj(), so it appears as a nested JSON object.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import graphql.adapters.TargetingInputTypeAdapter
import operations.HomeResponse

object LightDarkTargetingAdapter : Adapter<HomeResponse> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeResponse {
        // This object is only sent, never read back, so reading always throws.
        throw IllegalStateException("Input type used in output position")
    }
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeResponse) {
        writer.name("lightTargetingInput")
        // The adapter is not nullable, so both targeting inputs must be present.
        TargetingInputTypeAdapter.obj().toJson(writer, customScalarAdapters, value.lightTargetingInput)
        
        writer.name("darkTargetingInput")
        TargetingInputTypeAdapter.obj().toJson(writer, customScalarAdapters, value.darkTargetingInput)
    }
}
