/*
 * Pairs one required TranslationWithRef with an optional array of forwarded ones, mapped to JSON
 * keys and protobuf tags 1 and 2.
 */
package com.yandex.messaging.internal.entities.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.protojson.ProtoField

@JsonClass(generateAdapter = true)
class TranslationMessage(
    @field:ProtoField(tag = 1) @Json(name = "TranslationWithRef") val translationWithRef: TranslationWithRef,
    @field:ProtoField(tag = 2) @Json(name = "ForwardedTranslations") val forwardedTranslations: Array<TranslationWithRef>?
)
