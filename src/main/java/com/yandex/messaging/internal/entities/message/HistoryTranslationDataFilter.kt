/*
 * Carries a language code and an optional array of Long values, mapped to JSON keys and to
 * ProtoField tags 1 and 2.
 */
package com.yandex.messaging.internal.entities.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.protojson.ProtoField

@JsonClass(generateAdapter = true)
class HistoryTranslationDataFilter(
    @Json(name = "LanguageCode") @ProtoField(tag = 1) val languageCode: String,
    @Json(name = "TranslationFor") @ProtoField(tag = 2) val translationFor: Array<Long>?
)
