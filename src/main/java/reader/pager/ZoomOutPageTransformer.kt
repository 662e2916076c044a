/*
 * Fades and shrinks a page moving from position 0 to 1 while holding it in place; every other page
 * is reset to its normal look.
 */
package reader.pager

import android.view.View
import androidx.viewpager.widget.ViewPager

class ZoomOutPageTransformer : ViewPager.PageTransformer {

    override fun transformPage(view: View, position: Float) {

        if (position in 0f..1f) {

            view.alpha = 1 - position
            view.translationX = -view.width * position
            // At position 0.5 the scale is 0.875, and at 1 it reaches 0.75.
            val scale = 1 - position * 0.25f
            view.scaleX = scale
            view.scaleY = scale
        } else {

            view.alpha = 1f
            view.translationX = 0f
            view.scaleX = 1f
            view.scaleY = 1f
        }
    }

    companion object
}
