/*
 * Custom view that inflates the tutorial layout into itself, loads the double-tap GIF with rounded
 * corners through Glide, and passes close-button taps to a callback set by the owner. Its child
 * views are found lazily, so inflation in init has to run before either of them is first accessed.
 */
package reader.tutorial

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import com.lanvivan.core.reader.ui.R as ReaderUiResources
import com.lanvivan.core.ui.utils.setupCloseButton
import com.lanvivan.reader.book.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import kotlin.LazyThreadSafetyMode

class TutorialImageView(context: Context) : FrameLayout(context) {
    companion object {
        /**
         * Glide's RoundedCorners reads this radius as pixels, not dp.
         */
        private const val CORNER_RADIUS = 8
    }

    /**
     * The owner assigns this after construction; while it is null, taps on close do nothing.
     */
    var onCloseClickListener: (() -> Unit)? = null

    /**
     * With LazyThreadSafetyMode.NONE there is no locking, so these views are meant to be read only
     * on the UI thread.
     */
    private val gifImageView: ImageView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.image_view_gif) as ImageView }
    private val closeButton: Button by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.button_close) as Button }

    init {
        // This must run first, because the lazy lookups below would otherwise find no child views
        // and the casts would fail.
        inflate(context, R.layout.view_image_tutorial, this)
        closeButton.setupCloseButton()
        closeButton.setOnClickListener { notifyCloseClick(it) }
        // Glide.with(this) ties the request to this view's host, so the load is dropped when that
        // host goes away.
        Glide
            .with(this)
            .asGif()
            .load(ReaderUiResources.drawable.gif_tutorial_image_double_tap)
            .apply(RequestOptions().transform(RoundedCorners(CORNER_RADIUS)))
            .into(gifImageView)
    }

    private fun notifyCloseClick(view: View) {
        onCloseClickListener?.invoke()
    }
}
