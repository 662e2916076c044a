/*
 * Serializable holder for two optional parameter sets, written under the keys "eq" and "ne" with a
 * versioned serial name.
 */
package com.yandex.passport.internal.filter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.passport.internal.filter.ParameterRuleCacheV1")
internal data class ParameterRuleCache(
    @SerialName("eq")
    val includeParameters: Set<String>? = null,
    @SerialName("ne")
    val excludeParameters: Set<String>? = null,
)
