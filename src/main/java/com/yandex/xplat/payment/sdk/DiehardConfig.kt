/*
 * Parses a JSON map into a DiehardConfig holding an instance id and an API URL.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.ExpressionWrapper
import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.decodeJSONItem

class DiehardConfig(val instanceId: String?, val apiUrl: String?) {
    companion object Companion {
        fun parse(item: JSONItem): ExpressionWrapper<DiehardConfig> {
            return decodeJSONItem(item) { json ->
                val map = json.requireMap()
                // Both keys are read with getString, so the nullable properties are filled from
                // required values here.
                DiehardConfig(map.getString("diehard_instance_id"), map.getString("diehard_api_url"))
            }
        }
    }
}
