package com.yandex.messaging.internal.entities.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.protojson.g_2

/**
 * Only forwardedTranslations may be null. translationWithRef must always be present.
 */
@JsonClass(generateAdapter = true)
class TranslationMessage(
    @field:g_2(tag = 1) @Json(name = "TranslationWithRef") val translationWithRef: TranslationWithRef,
    @field:g_2(tag = 2) @Json(name = "ForwardedTranslations") val forwardedTranslations: Array<TranslationWithRef>?
)
