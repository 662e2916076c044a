package com.yandex.xplat.xflags

import com.yandex.xplat.common.JSONItem

/**
 * One parsed configuration: source, optional condition, string log values and flag JSON by name.
 */
class FlagsConfiguration(
    val source: FlagsConfigurationSource,
    val condition: String?,
    val logs: MutableMap<String, String>,
    val flags: Map<String, JSONItem>
)
