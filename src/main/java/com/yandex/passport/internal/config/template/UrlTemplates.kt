package com.yandex.passport.internal.config.template

import com.yandex.passport.data.models.UrlTemplate

/**
 * The URL templates of the config (its url_templates), as DataStoreModule's urlTemplates.json
 * store holds them; a null template means the config has none for that URL. Written to the file
 * in the cached form [UrlTemplateConfigCacheV1] by [UrlTemplatesSerializer].
 */
data class UrlTemplates(
    val updateTokenWithMasterUrl: UrlTemplate?,
    val switchMemberUrl: UrlTemplate?,
)
