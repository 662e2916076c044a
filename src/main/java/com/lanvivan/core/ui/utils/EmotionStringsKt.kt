/*
 * Maps an Emotion's internalName to a localized label from the string resources, one resource per
 * known name. The match is exact and case-sensitive, and any other name yields null, so callers
 * must handle a missing label.
 */
package com.lanvivan.core.ui.utils

import android.content.Context
import com.lanvivan.core.tanker.R as StringResources
import app.book.model.Emotion

fun Emotion.getEmotionLabel(context: Context): String? {
    // Labels are resolved through the given Context, so they follow that context's resource
    // configuration.
    return when (internalName) {
        "thumbsup" -> context.getString(StringResources.string.emotion_thumbsup)
        "thumbsdown" -> context.getString(StringResources.string.emotion_thumbsdown)
        "smile" -> context.getString(StringResources.string.emotion_smile)
        "japanese_ogre" -> context.getString(StringResources.string.emotion_japanese_ogre)
        "skull" -> context.getString(StringResources.string.emotion_skull)
        "revolving_hearts" -> context.getString(StringResources.string.emotion_revolving_hearts)
        "bulb" -> context.getString(StringResources.string.emotion_bulb)
        "shit" -> context.getString(StringResources.string.emotion_shit)
        "rocket" -> context.getString(StringResources.string.emotion_rocket)
        "see_no_evil" -> context.getString(StringResources.string.emotion_see_no_evil)
        "dart" -> context.getString(StringResources.string.emotion_dart)
        "droplet" -> context.getString(StringResources.string.emotion_droplet)
        "zzz" -> context.getString(StringResources.string.emotion_zzz)
        "yellow_heart" -> context.getString(StringResources.string.emotion_yellow_heart)
        "crystal_ball" -> context.getString(StringResources.string.emotion_crystal_ball)
        "panda_face" -> context.getString(StringResources.string.emotion_panda_face)
        "palm_tree" -> context.getString(StringResources.string.emotion_palm_tree)
        else -> null
    }
}
