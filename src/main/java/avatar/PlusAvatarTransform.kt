package avatar

import android.content.Context
import android.graphics.Bitmap
import com.lanvivan.utils.withCircleBorder

/**
 * A subscriber's ring: the subscription's gradient circle in place of the border colour.
 */
class PlusAvatarTransform(private val context: Context) : AvatarTransform {

    override fun transform(bitmap: Bitmap, params: AvatarTransform.BorderParams): Bitmap =
        bitmap.withCircleBorder(context, params.width, params.margin)
}
