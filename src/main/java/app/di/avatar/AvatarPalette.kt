/*
 * Maps a string key to one of fourteen fixed avatar color sets, each with a bottom, a top and a
 * text color, all read from resources when the palette is constructed. Every accessor derives the
 * index again by hashing the key's bytes. For one key, the bottom, top and text colors therefore
 * come from the same set.
 */
package app.di.avatar

import android.content.Context
import app.alice.encoding.HashUtil
import com.yandex.messaging.R
import javax.inject.Inject
import kotlin.math.abs

class AvatarPalette @Inject constructor(
    context: Context,
) {

    /**
     * Uses one of two text colors: sets 1–3 and 10–14 use the dark text color and sets 4–9 the
     * light one.
     */
    private inner class ColorSet(
        val bottom: Int,
        val top: Int,
        val text: Int,
    )

    /**
     * colorIndex addresses this list by position. Reordering, inserting or removing entries
     * changes the colors already given to existing keys, and changing the count changes the
     * modulus.
     */
    private val colorSets = listOf(
        ColorSet(
            bottom = context.getColor(R.color.avatar_1_bottom),
            top = context.getColor(R.color.avatar_1_top),
            text = context.getColor(R.color.avatar_text_dark)
        ),
        ColorSet(
            bottom = context.getColor(R.color.avatar_2_bottom),
            top = context.getColor(R.color.avatar_2_top),
            text = context.getColor(R.color.avatar_text_dark)
        ),
        ColorSet(
            bottom = context.getColor(R.color.avatar_3_bottom),
            top = context.getColor(R.color.avatar_3_top),
            text = context.getColor(R.color.avatar_text_dark)
        ),
        ColorSet(
            bottom = context.getColor(R.color.avatar_4_bottom),
            top = context.getColor(R.color.avatar_4_top),
            text = context.getColor(R.color.avatar_text_light)
        ),
        ColorSet(
            bottom = context.getColor(R.color.avatar_5_bottom),
            top = context.getColor(R.color.avatar_5_top),
            text = context.getColor(R.color.avatar_text_light)
        ),
        ColorSet(
            bottom = context.getColor(R.color.avatar_6_bottom),
            top = context.getColor(R.color.avatar_6_top),
            text = context.getColor(R.color.avatar_text_light)
        ),
        ColorSet(
            bottom = context.getColor(R.color.avatar_7_bottom),
            top = context.getColor(R.color.avatar_7_top),
            text = context.getColor(R.color.avatar_text_light)
        ),
        ColorSet(
            bottom = context.getColor(R.color.avatar_8_bottom),
            top = context.getColor(R.color.avatar_8_top),
            text = context.getColor(R.color.avatar_text_light)
        ),
        ColorSet(
            bottom = context.getColor(R.color.avatar_9_bottom),
            top = context.getColor(R.color.avatar_9_top),
            text = context.getColor(R.color.avatar_text_light)
        ),
        ColorSet(
            bottom = context.getColor(R.color.avatar_10_bottom),
            top = context.getColor(R.color.avatar_10_top),
            text = context.getColor(R.color.avatar_text_dark)
        ),
        ColorSet(
            bottom = context.getColor(R.color.avatar_11_bottom),
            top = context.getColor(R.color.avatar_11_top),
            text = context.getColor(R.color.avatar_text_dark)
        ),
        ColorSet(
            bottom = context.getColor(R.color.avatar_12_bottom),
            top = context.getColor(R.color.avatar_12_top),
            text = context.getColor(R.color.avatar_text_dark)
        ),
        ColorSet(
            bottom = context.getColor(R.color.avatar_13_bottom),
            top = context.getColor(R.color.avatar_13_top),
            text = context.getColor(R.color.avatar_text_dark)
        ),
        ColorSet(
            bottom = context.getColor(R.color.avatar_14_bottom),
            top = context.getColor(R.color.avatar_14_top),
            text = context.getColor(R.color.avatar_text_dark)
        )
    )

    /**
     * The key is encoded as UTF-8 bytes and hashed, and the remainder is taken before abs. A
     * negative hash therefore gives a negative remainder that abs flips into range, e.g. a hash of
     * -17 gives -17 % 14 = -3, so index 3. The result is always in 0 until colorSets.size.
     */
    fun colorIndex(key: String): Int {
        return abs(HashUtil.hash(key.toByteArray()) % colorSets.size).toInt()
    }

    /**
     * Each accessor hashes the key on its own, so a caller needing all three colors for one key
     * hashes it three times.
     */
    fun bottomColor(key: String): Int {
        return colorSets[colorIndex(key)].bottom
    }

    fun topColor(key: String): Int {
        return colorSets[colorIndex(key)].top
    }

    fun textColor(key: String): Int {
        return colorSets[colorIndex(key)].text
    }
}
