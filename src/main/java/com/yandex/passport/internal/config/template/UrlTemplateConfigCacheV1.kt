/*
 * Serializable cached form of two URL templates, either of which may be null.
 */
package com.yandex.passport.internal.config.template

import kotlinx.serialization.Serializable

@Serializable
data class UrlTemplateConfigCacheV1(
    val updateTokenWithMasterUrl: UrlTemplateEntryCacheV1?,
    val switchMemberUrl: UrlTemplateEntryCacheV1?
)
