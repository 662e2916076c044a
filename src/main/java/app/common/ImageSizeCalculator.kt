/*
 * Computes display sizes for timeline images. It scales width and height to lie between a minimum
 * size and a cap, where the cap is the smaller of the caller's restriction and the maximum message
 * width. The last restriction passed to measure is kept in a field and in shared preferences, so
 * computeSize can reuse it after the object is recreated. Until one is stored, computeSize uses
 * the image width as the restriction.
 */
package app.common

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Point
import com.yandex.messaging.R
import javax.inject.Inject
import javax.inject.Named
import app.math.NumberUtils

class ImageSizeCalculator @Inject constructor(
    context: Context, 
    @Named("sdk_preferences") 
    private val prefs: SharedPreferences
) : SizeCalculator {
    private val minImageSize: Int
    private val maxImageWidth: Int
    /**
     * Last restriction seen by measure; 0 means none is stored yet.
     */
    private var restrictionSize: Int

    init {
        val res = context.resources
        this.minImageSize = res.getDimensionPixelSize(R.dimen.timeline_image_min_size)
        this.maxImageWidth = res.getDimensionPixelSize(R.dimen.timeline_message_max_width)
        this.restrictionSize = prefs.getInt(APPROXIMATE_IMAGE_RESTRICTION_KEY, 0)
    }

    override fun measure(
        restriction: Int, 
        width: Int?, 
        height: Int?
    ): Point {
        // Writes to preferences only when the restriction changes, so unchanged calls cause no
        // edit.
        this.prefs.let { preferences ->
            if (restrictionSize != restriction) {
                preferences.edit().putInt(APPROXIMATE_IMAGE_RESTRICTION_KEY, restriction).apply()
            }
        }
        restrictionSize = restriction
        
        val safeWidth = width
        val safeHeight = height
        val point = Point()
        
        // A missing or zero dimension yields a minImageSize square.
        if (safeWidth != null && safeHeight != null && safeWidth != 0 && safeHeight != 0) {
            var maxSize = restriction
            
            // A non-positive maxImageWidth leaves the restriction alone as the cap.
            if (maxImageWidth > 0) {
                maxSize = minOf(maxImageWidth, maxSize)
            }
            
            val aspectRatio = safeWidth.toFloat() / safeHeight
            
            // Landscape: the width is clamped first and the height follows from the ratio. If the
            // height is already at or below minImageSize, the height is pinned to minImageSize and
            // the width follows. With min 100 and cap 500, 1000x400 (ratio 2.5) gives 500x200, and
            // 300x50 gives 250x100.
            if (aspectRatio > 1.0f) {
                val scaledWidth: Int
                val scaledHeight: Int
                
                if (safeHeight > minImageSize) {
                    scaledWidth = NumberUtils.clamp(safeWidth, minImageSize, maxSize)
                    scaledHeight = NumberUtils.clamp(
                        Math.round(scaledWidth / aspectRatio), 
                        minImageSize, 
                        maxSize
                    )
                } else {
                    scaledHeight = minImageSize
                    scaledWidth = NumberUtils.clamp(
                        Math.round(aspectRatio * scaledHeight), 
                        minImageSize, 
                        maxSize
                    )
                }
                
                point.set(scaledWidth, scaledHeight)
            } else {
                val scaledWidth: Int
                val scaledHeight: Int
                
                if (safeWidth > minImageSize) {
                    scaledHeight = NumberUtils.clamp(safeHeight, minImageSize, maxSize)
                    scaledWidth = NumberUtils.clamp(
                        Math.round(aspectRatio * scaledHeight), 
                        minImageSize, 
                        maxSize
                    )
                } else {
                    scaledWidth = minImageSize
                    scaledHeight = NumberUtils.clamp(
                        Math.round(scaledWidth / aspectRatio), 
                        minImageSize, 
                        maxSize
                    )
                }
                
                point.set(scaledWidth, scaledHeight)
            }
        } else {
            point.set(minImageSize, minImageSize)
        }
        
        return point
    }

    override fun computeSize(
        width: Int?, 
        height: Int?
    ): Point {
        // With nothing stored, the image width becomes the restriction. A null width gives 0, and
        // measure then returns the minimum square anyway.
        val restriction = if (restrictionSize > 0) {
            restrictionSize
        } else if (width != null) {
            width
        } else {
            0
        }
        
        return measure(restriction, width, height)
    }

    companion object {
        private const val APPROXIMATE_IMAGE_RESTRICTION_KEY = "APPROXIMATE_IMAGE_RESTRICTION_KEY"
    }
}
