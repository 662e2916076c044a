/*
 * Serializable cached URL template holding ordered path segments and query name-value pairs.
 */
package com.yandex.passport.internal.config.template

import kotlinx.serialization.Serializable

@Serializable
data class UrlTemplateEntryCacheV1(
    val path: List<String>,
    val query: List<Pair<String, String>>
)
