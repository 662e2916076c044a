/*
 * Pairs one required TranslationWithRef with an optional array of them under
 * ForwardedTranslations, mapped to protobuf tags 1 and 2. Moshi generates its JSON adapter.
 */
package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.internal.entities.message.TranslationWithRef
import com.yandex.messaging.protojson.ProtoField

@JsonClass(generateAdapter = true)
class TranslationMessage(
    @Json(name = "TranslationWithRef")
    @field:ProtoField(tag = 1)
    val translationWithRef: TranslationWithRef,
    @Json(name = "ForwardedTranslations")
    @field:ProtoField(tag = 2)
    val forwardedTranslations: Array<TranslationWithRef>?
)
