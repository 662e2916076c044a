/*
 * A single shared instance turns JSONItem values into strings and back through a JsonConverter
 * that can be replaced; until setConverter is called, both directions return null.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.JSONItem

class JsonCodec private constructor() {
    private var converter: JsonConverter = JsonConverter(EmptySerializer::apply, EmptyParser::apply)

    /**
     * Uses the converter's parse function, which maps a JSONItem to a String.
     */
    fun toJsonString(item: JSONItem): String? {
        return converter.parse(item)
    }

    /**
     * A null input returns null without calling the converter.
     */
    fun fromJson(json: String?): JSONItem? {
        return json?.let { converter.serialize(it) }
    }

    fun setConverter(wrapper: JsonConverter) {
        converter = wrapper
    }

    companion object {
        val instance = JsonCodec()

        private object EmptySerializer {
            fun apply(json: JSONItem): String? {
                return null
            }
        }

        private object EmptyParser {
            fun apply(json: String): JSONItem? {
                return null
            }
        }
    }
}
