package com.yandex.messaging.internal.view.input.emojipanel

import emoji.EmojiCategories

/**
 * The emoji panel's rows: each category of [EmojiCategories] gives its title row, then one row per emoji.
 */
object EmojiPanelData {

    /** One row of the panel: a category title ([titleRes]) or one [emoji]. */
    class EmojiGroup(
        @JvmField val isTitle: Boolean,
        @JvmField val emoji: String?,
        @JvmField val titleRes: Int,
    )

    @JvmStatic
    fun groups(): Array<EmojiGroup> {
        val rows = ArrayList<EmojiGroup>()
        for (category in EmojiCategories.emojiSequences.indices) {
            rows.add(EmojiGroup(true, null, EmojiCategories.categoryTitles[category]))
            EmojiCategories.emojiSequences[category].mapTo(rows) { EmojiGroup(false, it, 0) }
        }
        return rows.toTypedArray()
    }

    /** The row of each category's title, in category order. */
    @JvmStatic
    fun titlePositions(groups: Array<EmojiGroup>): IntArray =
        groups.indices.filter { groups[it].isTitle }.toIntArray()
}
