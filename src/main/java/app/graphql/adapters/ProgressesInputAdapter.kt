/*
 * Writes the four optional progress lists of ProgressUpdatedMutation as request variables. Each
 * list goes through its own input adapter, chained with obj, list, nullable and present. Fields
 * left as Optional.Absent are skipped entirely, so the request carries only the keys the caller
 * set. Reading is not supported.
 */
package app.graphql.adapters

import app.graphql.adapter.ListeningEventInputAdapter
import app.graphql.adapter.ReadingProgressInputAdapter
import app.queries.ProgressUpdatedMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import json.JsonWriter2

object ProgressesInputAdapter : Adapter<ProgressUpdatedMutation> {
  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: ProgressUpdatedMutation
  ) {
    // Example: Optional.Absent writes no textbookProgresses key at all. Optional.Present(null)
    // writes the key with a JSON null, because nullable() sits inside present().
    if (value.textbookProgresses is Optional.Present) {
      writer.name("textbookProgresses")
      // present() unwraps the Optional, list() writes a JSON array, and obj() puts each element in
      // its own JSON object.
      ReadingProgressInputAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters, value.textbookProgresses)
    }
    if (value.textSerialProgresses is Optional.Present) {
      writer.name("textSerialProgresses")
      // Serial progresses use ReadingSessionInputAdapter for each element, unlike the textbook
      // list above.
      app.graphql.adapter.ReadingSessionInputAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters, value.textSerialProgresses)
    }
    if (value.audiobookProgresses is Optional.Present) {
      writer.name("audiobookProgresses")
      ListeningEventInputAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters, value.audiobookProgresses)
    }
    if (value.comicbookProgresses is Optional.Present) {
      writer.name("comicbookProgresses")
      // Comicbook progresses use a separate element adapter, ReadingProgressInputAdapter2, not the
      // textbook one.
      app.graphql.adapter.ReadingProgressInputAdapter2.obj().list().nullable().present().toJson(writer, customScalarAdapters, value.comicbookProgresses)
    }
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgressUpdatedMutation {
    throw IllegalStateException("Input type used in output position")
  }
}
