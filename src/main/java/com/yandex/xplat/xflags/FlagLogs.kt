/*
 * Turns parsed flag configurations into serialized log values, with each function's output type
 * feeding the next: buildFlagLogs maps each flag name to its configuration's logs,
 * filterLogsByRegisteredFlags keeps the logs of registered flags only, mergeFlagLogs gathers the
 * values of each log key across those maps, and serializeFlagLogs turns each key's values into a
 * JSON list item.
 */
package com.yandex.xplat.xflags

import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.ListJSONItem
import com.yandex.xplat.common.MutableValueSet
import com.yandex.xplat.common.ResultSerializer
import com.yandex.xplat.common.forEachEntry
import com.yandex.xplat.common.put

fun filterLogsByRegisteredFlags(
    logsByFlagNames: MutableMap<String, MutableMap<String, String>>,
    registeredFlags: MutableValueSet
): MutableList<MutableMap<String, String>> {
    val result = mutableListOf<MutableMap<String, String>>()
    logsByFlagNames.forEachEntry { flagLogs, flagName ->
        if (registeredFlags.contains(flagName)) {
            // The same logs map can be added once for every registered flag of the configuration
            // that owns it.
            result.add(flagLogs)
        }
    }
    return result
}

fun buildFlagLogs(configurations: MutableList<FlagsConfiguration>): MutableMap<String, MutableMap<String, String>> {
    val result = mutableMapOf<String, MutableMap<String, String>>()
    configurations.forEach { configuration ->
        configuration.flags.forEachEntry { _, flagName ->
            result.put(flagName, configuration.logs)
        }
    }
    return result
}

fun mergeFlagLogs(flagLogsArray: MutableList<MutableMap<String, String>>): MutableMap<String, MutableValueSet> {
    val result = mutableMapOf<String, MutableValueSet>()
    flagLogsArray.forEach { flagLogs ->
        flagLogs.forEachEntry { value, key ->
            val set = result.get(key) ?: MutableValueSet()
            set.add(value)
            result.put(key, set)
        }
    }
    return result
}

fun serializeFlagLogs(
    serializer: ResultSerializer,
    mergedFlagLogs: MutableMap<String, MutableValueSet>
): MutableMap<String, JSONItem> {
    val result = mutableMapOf<String, JSONItem>()
    mergedFlagLogs.forEachEntry { values, key ->
        val list = ListJSONItem()
        values.forEach { value ->
            list.add(value)
        }
        val serializedWrapper = serializer.serialize(list)
        // A key whose list fails to serialize is left out of the result.
        if (serializedWrapper.isSuccess) {
            result.put(key, serializedWrapper.value)
        }
    }
    return result
}
