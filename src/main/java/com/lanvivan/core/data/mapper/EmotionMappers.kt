package com.lanvivan.core.data.mapper

import app.book.model.Emotion
import com.lanvivan.core.data.local.entity.table.EmotionEntity

fun Emotion.toEmotionEntity(): EmotionEntity = EmotionEntity(
    name = internalName,
    unicode = unicode,
    color = backgroundColor,
    isStucked = stucked,
    imageUrl = imageUrl
)

/**
 * Field-for-field copy; stucked is taken from isStucked as stored.
 */
fun EmotionEntity.toDomain() = Emotion(
    internalName = name,
    unicode = unicode,
    backgroundColor = color,
    stucked = isStucked,
    imageUrl = imageUrl,
)
