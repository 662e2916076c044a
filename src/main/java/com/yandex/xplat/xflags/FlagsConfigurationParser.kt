/*
 * Parses flag configurations from JSON, where each item must be a map whose CONTEXT map holds,
 * under FlagKeys.configurationKey(), a map with a source of "global" or "experiment" and a flags
 * map. An item failing any of these checks makes parseConfiguration return null, and
 * parseConfigurations then skips it; logs and CONDITION are optional.
 */
package com.yandex.xplat.xflags

import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.JSONItemKind
import com.yandex.xplat.common.ListJSONItem
import com.yandex.xplat.common.MapJSONItem
import com.yandex.xplat.common.StringJSONItem
import com.yandex.xplat.common.forEachEntry
import com.yandex.xplat.common.put

fun parseFlagLogs(item: JSONItem?): MutableMap<String, String> {
    val result = mutableMapOf<String, String>()
    // Missing or non-map logs give an empty map, and non-string values are dropped, e.g. {a: "x",
    // b: 1} gives {a: "x"}.
    if (item?.kind != JSONItemKind.map) {
        return result
    }
    val map = item as MapJSONItem
    map.value.forEachEntry { value, key ->
        if (value.kind == JSONItemKind.string) {
            result.put(key, (value as StringJSONItem).value)
        }
    }
    return result
}

fun parseConfiguration(item: JSONItem): FlagsConfiguration? {
    if (item.kind != JSONItemKind.map) {
        return null
    }
    val configurationItem = item as MapJSONItem
    val context = configurationItem.get("CONTEXT")
    if (context == null || context.kind != JSONItemKind.map) {
        return null
    }
    val contextItem = context as MapJSONItem
    val configuration = contextItem.get(FlagKeys.configurationKey())
    if (configuration == null || configuration.kind != JSONItemKind.map) {
        return null
    }
    val configurationObjectItem = configuration as MapJSONItem
    val sourceString = configurationObjectItem.getString("source") ?: return null
    val source = parseSource(sourceString) ?: return null
    val flags = configurationObjectItem.get("flags")
    if (flags == null || flags.kind != JSONItemKind.map) {
        return null
    }
    val logs = parseFlagLogs(configurationObjectItem.get("logs"))
    // CONDITION is read from the top-level item, not from the configuration map inside CONTEXT.
    val condition = configurationItem.getString("CONDITION")
    return FlagsConfiguration(source, condition, logs, (flags as MapJSONItem).value)
}

/**
 * Matching is exact, so "Global" gives null and the whole configuration is dropped.
 */
fun parseSource(value: String): FlagsConfigurationSource? {
    if (value == "global") {
        return FlagsConfigurationSource.global
    }
    if (value == "experiment") {
        return FlagsConfigurationSource.experiment
    }
    return null
}

fun parseConfigurations(configurationsJsonArray: ListJSONItem): MutableList<FlagsConfiguration> {
    val result = mutableListOf<FlagsConfiguration>()
    configurationsJsonArray.items.forEach { item ->
        val configuration = parseConfiguration(item)
        if (configuration != null) {
            result.add(configuration)
        }
    }
    return result
}
