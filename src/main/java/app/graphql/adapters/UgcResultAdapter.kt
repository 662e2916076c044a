/*
 * Decodes the polymorphic State of GetBookshelfQuery. fromJson reads __typename, then rewinds and
 * passes the same object to UgcAvailableAdapter or UgcUnavailableAdapter, whichever matches. Each
 * check names one distinct type, so at most one of onUgcAvailable and onUgcUnavailable is set, and
 * any other typename leaves both null. toJson writes __typename and then the branch that is
 * present.
 */
package app.graphql.adapters

import app.queries.GetBookshelfQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object UgcResultAdapter : Adapter<GetBookshelfQuery.State> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : GetBookshelfQuery.State {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Throws IllegalStateException when __typename is missing, before either branch runs.
    check(typename != null) { "__typename was not found" }

    var onUgcAvailable: GetBookshelfQuery.OnUgcAvailable? = null
    // True when typename is UgcAvailable. The rewind is needed because the loop above has already
    // consumed the object.
    if (possibleTypes("UgcAvailable").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onUgcAvailable = UgcAvailableAdapter.fromJson(reader, customScalarAdapters)
    }

    var onUgcUnavailable: GetBookshelfQuery.OnUgcUnavailable? = null
    // The first loop skipped the reason field that UgcUnavailableAdapter needs; the rewind makes
    // it readable again.
    if (possibleTypes("UgcUnavailable").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onUgcUnavailable = UgcUnavailableAdapter.fromJson(reader, customScalarAdapters)
    }

    // Example: typename "UgcUnavailable" with a reason present yields a null onUgcAvailable and an
    // onUgcUnavailable holding that reason.
    return GetBookshelfQuery.State(
        __typename = typename,
        onUgcAvailable = onUgcAvailable,
        onUgcUnavailable = onUgcUnavailable
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetBookshelfQuery.State) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    if (value.onUgcAvailable != null) {
      UgcAvailableAdapter.toJson(writer, customScalarAdapters, value.onUgcAvailable)
    }
    if (value.onUgcUnavailable != null) {
      UgcUnavailableAdapter.toJson(writer, customScalarAdapters, value.onUgcUnavailable)
    }
  }
}
