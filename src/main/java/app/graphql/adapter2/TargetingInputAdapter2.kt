/*
 * Serializes a ContentSection as an input object with lightTargetingInput, darkTargetingInput and
 * an optional weightType. fromJson always throws IllegalStateException, so this adapter only
 * serves for writing.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import graphql.adapters.ShortcutWeightTypeAdapter
import graphql.adapters.TargetingInputAdapter
import query.ContentSection
import json.JsonWriter2

public object TargetingInputAdapter2 : Adapter<ContentSection> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentSection {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: ContentSection
  ) {
    writer.name("lightTargetingInput")
    TargetingInputAdapter.obj().toJson(writer, customScalarAdapters, value.lightTargetingInput)
    writer.name("darkTargetingInput")
    TargetingInputAdapter.obj().toJson(writer, customScalarAdapters, value.darkTargetingInput)
    // Absent keeps the weightType key out of the JSON entirely. Present(null) still writes
    // weightType, with a JSON null, because nullable().present() unwraps Present and passes the
    // null through.
    if (value.weightType is Optional.Present) {
      writer.name("weightType")
      ShortcutWeightTypeAdapter.nullable().present().toJson(writer, customScalarAdapters,
          value.weightType)
    }
  }
}
