package reader.pager

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.lanvivan.reader.comics.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Аниматор переходов между страницами комикса.
 */
class ImageSwitcherPageTransformer(private val fadeEnabled: Boolean = false) : ViewPager.PageTransformer {

    override fun transformPage(view: View, position: Float) {
        if (position < -1) { // [-Infinity, -1)
            // This page is way off-screen to the left.
            view.alpha = 1f

        } else if (position <= 1) { // [-1, 1]
            // Scaling by 0.75 means even a page at ±1 keeps some opacity; the clamp keeps arg
            // within 0..1.
            val baseArg = position * .75f
            val arg = min(max(0f, abs(baseArg)), 1f)
            if (fadeEnabled) {
                // Without fade, alpha is left as is; e.g. position 0.4 gives alpha 0.7 when
                // enabled.
                view.alpha = 1 - arg
            }

            // Each page layout must contain R.id.image_switcher, otherwise this throws.
            val imageSwitcher = view.findViewById<View>(R.id.image_switcher)!!
            // Integer half-width, so the image moves at half the page speed for a parallax effect.
            imageSwitcher.translationX = -position * (view.width / 2)

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.alpha = 1f
        }
    }
}
