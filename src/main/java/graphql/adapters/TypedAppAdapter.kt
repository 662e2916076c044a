/*
 * Writes a supported-feature input as an optional app object followed by a required type string,
 * and refuses to read. The app object's fields come from InstalledAppAdapter, with obj() supplying
 * the braces.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2
import app.graphql.input2.SupportedFeatureInput

object TypedAppAdapter : Adapter<SupportedFeatureInput> {

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): SupportedFeatureInput {
            // This input type is only ever written, so reading it always throws.
            throw IllegalStateException("Input type used in output position")
        }

        override fun toJson(
            writer: JsonWriter2,
            customScalarAdapters: CustomScalarAdapters,
            value: SupportedFeatureInput,
        ) {
            // Optional field is written only when a value is present
            if (value.app is Optional.Present) {
                writer.name("app")
                // present() unwraps the Optional, nullable() allows an explicit null, and obj()
                // wraps the app's fields in braces; for example, Optional.Present(null) writes
                // "app": null.
                InstalledAppAdapter.obj().nullable().present().toJson(
                    writer,
                    customScalarAdapters,
                    value.app
                )
            }
            writer.name("type")
            // type is always written, as a plain non-null string.
            StringAdapter.toJson(writer, customScalarAdapters, value.type)
        }
    }
