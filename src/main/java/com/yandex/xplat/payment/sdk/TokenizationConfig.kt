/*
 * Parses a tokenization config: a required tokenization_context map plus an optional
 * integration_profile decoded as a DiehardConfig.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.ExpressionWrapper
import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.MapJSONItem
import com.yandex.xplat.common.decodeJSONItem

class TokenizationConfig(val tokenizationContext: MapJSONItem, val integrationProfile: DiehardConfig?) {
    companion object Companion {
        fun parse(item: JSONItem): ExpressionWrapper<TokenizationConfig> {
            return decodeJSONItem(item) { json ->
                val map = json.requireMap()
                // integration_profile stays null when the key is absent or asMap yields null;
                // otherwise DiehardConfig.parse runs and getValue unwraps its result.
                TokenizationConfig(map.get("tokenization_context").requireMap(), map.tryGet("integration_profile")?.asMap()?.let { DiehardConfig.parse(it).getValue() })
            }
        }
    }
}
