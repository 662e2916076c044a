/*
 * Builds a media message's preview string by visiting it with MessagePreviewTextHandler over the
 * given resources.
 */
package com.yandex.messaging.internal

import android.content.res.Resources
import com.yandex.messaging.internal.entities.MediaMessageData

fun MediaMessageData.toPreviewText(resources: Resources): String {
    return this.accept(MessagePreviewTextHandler(resources)) as String
}
