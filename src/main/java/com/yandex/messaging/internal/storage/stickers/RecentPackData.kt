/*
 * Models the recent-stickers pack: a fixed cover and ids, plus a replaceable list of stickers that
 * each record their source pack and a last-used time.
 */
package com.yandex.messaging.internal.storage.stickers

import android.content.Context
import androidx.annotation.DrawableRes
import com.yandex.messaging.R

data class RecentPackData(
    @DrawableRes val coverResId: Int,
    val coverId: String,
    val packId: String,
    val title: String,
    var stickers: List<RecentStickerData>
) {

    /**
     * Builds an empty recent pack; only the title needs a Context.
     */
    constructor(
        context: Context
    ) : this(
        coverResId = R.drawable.msg_ic_stickers_recent,
        coverId = "local/recent",
        packId = "recent",
        title = context.getString(R.string.recents_sticker_title),
        stickers = emptyList()
    )

    data class RecentStickerData(
        val stickerId: String,
        val originalPackId: String,
        val text: String?
    ) {
        // Declared in the body, so equals, hashCode and copy ignore lastUsed.
        var lastUsed: Long = 0
    }
}
