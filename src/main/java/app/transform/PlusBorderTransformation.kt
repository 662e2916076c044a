/*
 * Glide bitmap transformation that draws a circular border around each loaded bitmap through
 * withCircleBorder, passing cornerRadius as its padding. Its disk cache key joins a fixed
 * class-name tag with both integer settings, so differently configured instances cache apart.
 */
package app.transform

import android.content.Context
import android.graphics.Bitmap
import com.lanvivan.core.ui.utils.DimensionUtils
import com.lanvivan.utils.withCircleBorder
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.ByteBuffer
import java.security.MessageDigest

class PlusBorderTransformation(
    private val context: Context,
    private val borderWidth: Int = DimensionUtils.width(3),
    private val cornerRadius: Int = DimensionUtils.width(5)
) : BitmapTransformation() {

    /**
     * The key is the class name plus borderWidth and cornerRadius, so instances with different
     * settings keep separate cached results.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // Two 4-byte ints exactly fill the 8 allocated bytes in big-endian order, e.g. 3 and 5
        // give 00 00 00 03 00 00 00 05.
        messageDigest.update(ByteBuffer.allocate(8).putInt(borderWidth).putInt(cornerRadius).array())
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        return toTransform.let {
            it.withCircleBorder(
                context = context,
                borderWidth = borderWidth,
                padding = cornerRadius
            )
        }
    }

    companion object {
        /**
         * Encoded with Key.CHARSET so the tag bytes match Glide's key encoding on every run.
         */
        private val ID_BYTES = "PlusBorderTransformation".toByteArray(
            Key.CHARSET
        )
    }
}
