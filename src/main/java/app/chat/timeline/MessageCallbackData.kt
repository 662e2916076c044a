/*
 * Wraps a string-keyed map read from callback JSON. parse turns a nullable JSON string into that
 * wrapper, dropping entries whose value is null. It returns null for null input or malformed JSON.
 */
package app.chat.timeline

import debug.Assertions
import jsonconvert.JsonMapConverter
import org.json.JSONException
import org.json.JSONObject

@JvmInline
value class MessageCallbackData(val data: Map<String, Any>) {

    companion object {
        fun parse(callbackData: String?): MessageCallbackData? {
            return callbackData?.let {
                try {
                    JsonMapConverter.toMap(
                        JSONObject(it)
                    ).filterValues { value -> value != null }.let { map ->
                        @Suppress("UNCHECKED_CAST")
                        MessageCallbackData(map as Map<String, Any>)
                    }
                } catch (e: JSONException) {
                    // A parse failure is reported through Assertions only while assertions are
                    // enabled. In both cases the caller gets null.
                    if (!Assertions.isDisabled()) {
                        Assertions.fail("Wrong callback json")
                    }
                    null
                }
            }
        }
    }
}
