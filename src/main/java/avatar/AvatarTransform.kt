package avatar

import android.graphics.Bitmap
import androidx.annotation.ColorInt

/**
 * Turns a round avatar into the one a selected profile tab shows: the picture inside a ring.
 */
interface AvatarTransform {

    /**
     * The ring: its [width], the [margin] between it and the picture, and its [color] where the
     * ring is plain.
     */
    class BorderParams(val width: Int, val margin: Int, @ColorInt val color: Int)

    fun transform(bitmap: Bitmap, params: BorderParams): Bitmap
}
