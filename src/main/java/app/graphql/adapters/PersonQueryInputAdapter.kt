/*
 * Serializes the variables of PersonV2Query, namely the uuid, cursor and step values and eight
 * include flags. Reading is not supported and always throws. toJson emits each name followed
 * immediately by its value, in a fixed order, through the standard String, Int and Boolean
 * adapters.
 */
package app.graphql.adapters

import app.queries.PersonV2Query
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

internal object PersonQueryInputAdapter : Adapter<PersonV2Query> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonV2Query {
    // Every call fails at once, so no PersonV2Query is ever produced from JSON.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, `value`: PersonV2Query) {
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    writer.name("cursor")
    StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
    writer.name("step")
    IntAdapter.toJson(writer, customScalarAdapters, value.step)
    // The eight include flags are written one after another; any variable added to PersonV2Query
    // needs a matching name and value pair here, or it will be missing from the written object.
    writer.name("includePerson")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includePerson)
    writer.name("includeAuthorRelations")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeAuthorRelations)
    writer.name("includeIllustratorRelations")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeIllustratorRelations)
    writer.name("includeNarratorRelations")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeNarratorRelations)
    writer.name("includeTranslatorRelations")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeTranslatorRelations)
    writer.name("includeBookRelations")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeBookRelations)
    writer.name("includeAudiobookRelations")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeAudiobookRelations)
    writer.name("includeComicbookRelations")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeComicbookRelations)
  }
}
