/*
 * Writes a targeting input, and never reads one. Each of the three optional properties is written
 * only when it is Optional.Present. An absent property leaves its key out entirely, while
 * Present(null) writes the key with a JSON null, because each adapter is wrapped in nullable().
 * The present() wrapper unwraps the Optional before writing. Params and testIds use custom scalar
 * adapters looked up by type in customScalarAdapters.
 */
package app.graphql.adapter2

import app.graphql.input2.LongScalar
import app.graphql.input2.StringToAnyMapScalar
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import graphql.adapters.GeoInputAdapter
import operations.TargetingInput

object TargetingInputAdapter : Adapter<TargetingInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TargetingInput {
        // Input objects are only sent, so any read throws.
        throw IllegalStateException("Input type used in output position")
    }
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TargetingInput) {
        value.locationInput.let {
            // An absent value skips both the name and the value, so the key never appears.
            if (it is Optional.Present) {
                writer.name("locationInput")
                GeoInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, it)
            }
        }
        
        value.params.let {
            if (it is Optional.Present) {
                writer.name("params")
                // The adapter is typed for Optional<Any?>, so the params value is cast to match
                // it. The cast is not checked at runtime.
                @Suppress("UNCHECKED_CAST")
                customScalarAdapters.responseAdapterFor<Any>(StringToAnyMapScalar.type).nullable().present()
                    .toJson(writer, customScalarAdapters, it as Optional.Present<Any?>)
            }
        }
        
        value.testIds.let {
            if (it is Optional.Present) {
                writer.name("testIds")
                // This writes a JSON array of Longs, each element encoded by the adapter
                // registered for LongScalar.type. If the list itself is Present(null), a null is
                // written.
                customScalarAdapters.responseAdapterFor<Long>(LongScalar.type).list().nullable().present()
                    .toJson(writer, customScalarAdapters, it)
            }
        }
    }
}
