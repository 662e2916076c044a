/*
 * Maps NotificationFragment to and from one JSON object's fields. fromJson fills one local per
 * key, in any input order, and then builds the fragment. toJson writes the five fields in
 * declaration order through writeValue.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object NotificationFragmentAdapter : Adapter<NotificationFragment> {
  /**
   * The order here fixes the index selectName returns, and each index must match its branch in the
   * when below.
   */
  private val keys = listOf("consumer", "notificationPayloadId", "payload", "templateId",
      "feedbackToken")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotificationFragment {
    var consumer: String? = null
    var notificationPayloadId: String? = null
    var payload: String? = null
    var templateId: String? = null
    var feedbackToken: String? = null
    while (true) {
      when (reader.selectName(keys)) {
        0 -> consumer = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> notificationPayloadId = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> payload = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> templateId = StringAdapter.fromJson(reader, customScalarAdapters)
        // feedbackToken is read with NullableStringAdapter, so a JSON null is accepted here,
        // whereas a null for any of the other four fails.
        4 -> feedbackToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The four required fields use !!, so a missing key throws. feedbackToken stays null whether
    // its key was absent or held null.
    return NotificationFragment(
        consumer = consumer!!,
        notificationPayloadId = notificationPayloadId!!,
        payload = payload!!,
        templateId = templateId!!,
        feedbackToken = feedbackToken
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: NotificationFragment) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: NotificationFragment) {
    writer.name("consumer")
    StringAdapter.toJson(writer, customScalarAdapters, value.consumer)

    writer.name("notificationPayloadId")
    StringAdapter.toJson(writer, customScalarAdapters, value.notificationPayloadId)

    writer.name("payload")
    StringAdapter.toJson(writer, customScalarAdapters, value.payload)

    writer.name("templateId")
    StringAdapter.toJson(writer, customScalarAdapters, value.templateId)

    writer.name("feedbackToken")
    // A null token is written as an explicit JSON null, so an absent key and a null one read back
    // the same.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.feedbackToken)
  }
}
