/*
 * Decodes a backend reply shaped as a "binding" object holding an "id" string into a
 * BindingResponse that keeps only that id. All parsing runs in the lambda given to
 * JSONFormatter.decodeJSONItem, which produces the returned Result.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.JSONDeserializationError
import com.yandex.xplat.common.JSONFormatter
import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.JSONItemKind
import com.yandex.xplat.common.Result
import com.yandex.xplat.common.nullIfUndefined

/**
 * The response item of binding request
 *
 * @property bindingId id of registered binding
 */
internal open class BindingResponse(val bindingId: String) {
    companion object {
        private fun extractString(item: JSONItem, map: Map<String, JSONItem>, key: String): String {
            // The error names the outer map (item) rather than the nested binding map as the place
            // the key was missing; a present but non-string id fails in requireString instead.
            val value = nullIfUndefined(map[key]) ?: throw JSONDeserializationError.factory.keyNotFound(item, key, JSONItemKind.string)
            return value.requireString().value
        }

        fun fromJson(item: JSONItem): Result<BindingResponse> {
            return JSONFormatter.decodeJSONItem(item) { json ->
                val jsonMap = json.requireMap()

                val binding = jsonMap.requireMapField("binding")
                val id = extractString(jsonMap, binding, "id")

                BindingResponse(id)
            }
        }
    }
}
