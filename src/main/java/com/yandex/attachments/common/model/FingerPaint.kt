package com.yandex.attachments.common.model

import com.squareup.moshi.JsonClass

/**
 * Payload of type "finger_paint" holding a list of paintings
 */
@JsonClass(generateAdapter = true)
data class FingerPaint(

    val paintings: List<PaintingModel>
) : Payload("finger_paint")
