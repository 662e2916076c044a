/*
 * Maps Invoice2.InvoicePollingParams to and from a JSON object holding two integer millisecond
 * values, retryDelayMillis and timeoutMillis. Reading stops at the first selectName result other
 * than 0 or 1. Writing always puts retryDelayMillis before timeoutMillis, inside an object the
 * caller opens.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RetryConfigAdapter : Adapter<Invoice2.InvoicePollingParams> {
  private val FIELD_NAMES = listOf("retryDelayMillis", "timeoutMillis")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Invoice2.InvoicePollingParams {
    var retryDelayMillis: Int? = null
    var timeoutMillis: Int? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
          // Values pass through IntAdapter without a range check, so a delay of 0 or a negative
          // delay is kept as read.
          0 -> retryDelayMillis = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> timeoutMillis = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
      }
    }
    // If either key is missing, its Int stays null and !! throws NullPointerException.
    return Invoice2.InvoicePollingParams(
            retryDelayMillis = retryDelayMillis!!,
            timeoutMillis = timeoutMillis!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Invoice2.InvoicePollingParams) {
    writeFields(writer, customScalarAdapters, value)
  }

  fun writeFields(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Invoice2.InvoicePollingParams) {
    writer.name("retryDelayMillis")
    IntAdapter.toJson(writer, customScalarAdapters, value.retryDelayMillis)
    writer.name("timeoutMillis")
    IntAdapter.toJson(writer, customScalarAdapters, value.timeoutMillis)
  }
}
