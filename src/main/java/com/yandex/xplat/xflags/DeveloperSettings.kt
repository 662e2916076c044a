/*
 * Loads developer-set flag overrides from a Prefs store into an in-memory map. reload clears the
 * map and refills it from readStoredFlags. getFlags hands out that live map, so it is empty until
 * the first reload and changes with each later one. Each stored entry must be a string of
 * serialized JSON whose object form carries a "value" field.
 */
package com.yandex.xplat.xflags

import com.yandex.xplat.common.JSONFormatter
import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.Log
import com.yandex.xplat.common.MapJSONItem
import com.yandex.xplat.common.Prefs
import com.yandex.xplat.common.ResultSerializer
import com.yandex.xplat.common.TypeChecks
import com.yandex.xplat.common.forEachEntry

open class DeveloperSettings(private val prefs: Prefs, private val serializer: ResultSerializer) {
    private val flags: MutableMap<String, JSONItem> = mutableMapOf()

    fun getFlags(): Map<String, JSONItem> {
        return this.flags
    }

    fun reload() {
        this.flags.clear()
        // forEachEntry passes the value first and the key second, which is the reverse of the
        // usual key-value order.
        this.readStoredFlags().forEachEntry { value, flagName ->
            this.flags[flagName as String] = value as JSONItem
        }
    }

    private fun readStoredFlags(): Map<String, JSONItem> {
        val map = mutableMapOf<String, JSONItem>()
        val stored = this.prefs.getAll()
        stored.forEachEntry { value, flagName ->

            if (!TypeChecks.isString(value)) return@forEachEntry
            val parsedResult = this.serializer.deserialize(value as String)
            if (parsedResult.isValue()) {
                // A stored '{"value": true}' yields true. A stored '5' parses, but extractValue
                // returns null for it, so the else branch logs the formatted JSON.
                val settingsValue = this.extractValue(parsedResult.getValue())
                if (settingsValue != null) {
                    map[flagName as String] = settingsValue
                } else {
                    Log.error("Couldn't deserialize value for flag \"$flagName\":\n" + JSONFormatter.format(parsedResult.getValue()))
                }
            } else {
                // A parse failure drops only this flag, and the loop goes on with the rest.
                Log.error("Couldn't deserialize value for flag \"$flagName\":\n" + parsedResult.getError().message)
            }
        }
        return map
    }

    private fun extractValue(q: JSONItem?): JSONItem? {
        // Only a MapJSONItem can hold an override. Any other JSON shape gives null.
        return if (q is MapJSONItem) q.get("value") else null
    }
}
