/*
 * Renders group-avatar bitmaps for a size in dp and a color key through AvatarBitmapRenderer,
 * passing the group icon as the placeholder drawable. Results go into a 32-entry HybridCache keyed
 * by the pair, so repeated requests for the same pair return the stored bitmap instead of
 * rendering again.
 */
package app.di.avatar

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.common.HybridCache
import app.imageloader.DrawableLoader
import com.yandex.messaging.R
import com.yandex.messaging.internal.avatar.AvatarBitmapRenderer
import javax.inject.Inject

class AvatarDrawableProvider2 @Inject constructor(
    private val avatarCreator: AvatarBitmapRenderer,
    activity: Activity
) {
    /**
     * Resolved from the Activity on the first cache miss, then reused for every later render.
     */
    private val placeholder by lazy { loadGroupIcon(activity) }
    private val cache = HybridCache(32)

    fun getAvatar(
        sizeDp: Int,
        colorKey: String
    ): Bitmap {
        val cacheKey = CacheKey(sizeDp, colorKey)
        return cache.get(cacheKey) as Bitmap? ?: avatarCreator.groupIconBitmap(sizeDp, colorKey, placeholder).also {
            cache.put(cacheKey, it)
        }
    }

    private fun loadGroupIcon(activity: Activity): Drawable {
        return DrawableLoader.getDrawable(activity, R.drawable.msg_ic_group)
    }

    private data class CacheKey(
        val sizeDp: Int,
        val colorKey: String
    ) {
        override fun toString(): String = "Key(size=$sizeDp, colorKey=$colorKey)"
    }
}
