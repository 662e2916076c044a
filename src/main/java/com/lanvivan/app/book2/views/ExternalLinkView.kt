/*
 * Shows an external link as a card: a Glide-loaded image, the link title, an optional description
 * and the host part of the URL. Size, background and elevation are fixed once in init from
 * resources and the device type. bind only fills content and the click listener, so it can run
 * repeatedly on the same instance.
 */
package com.lanvivan.app.book2.views

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.lanvivan.core.ui.utils.themeColor
import com.lanvivan.R
import com.lanvivan.core.ui.utils.applyElevation
import com.lanvivan.core.ui.utils.getDimensionPixelSize
import com.lanvivan.core.ui.utils.tintBackground
import com.lanvivan.core.ui.utils.viewBinding
import com.bumptech.glide.Glide
import databinding.ViewBook2ExternalLinkBinding
import app.book.model.ExternalLink
import app.platform.DeviceInfo

class ExternalLinkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val binding by viewBinding(ViewBook2ExternalLinkBinding::inflate)

    var onExternalLinkClick: ((ExternalLink) -> Unit)? = null

    init {
        orientation = VERTICAL
        // Width fills the parent on big-screen layouts and is a fixed phone item width otherwise;
        // height is always the fixed resource height.
        layoutParams = LayoutParams(
            if (context.resources.getBoolean(R.bool.feed_is_big_screen)) {
                LayoutParams.MATCH_PARENT
            } else {
                context.getDimensionPixelSize(R.dimen.phone_item_width)
            },
            resources.getDimensionPixelSize(
                R.dimen.book_reviews_comment_height,
            ),
        )
        if (DeviceInfo.isOnyxDevice()) {
            foreground = context.getDrawable(R.drawable.onyx_touch_feedback_ripple)
        }
        // Onyx devices get a ripple foreground and a dedicated background colour; others take the
        // colour from the theme attribute.
        val backgroundColor = when {
            DeviceInfo.isOnyxDevice() -> context.getColor(R.color.onyx_app_background)
            else -> context.themeColor(R.attr.backgroundColor)
        }
        background = ContextCompat.getDrawable(context, R.drawable.bottom_shadow)
        tintBackground(backgroundColor)
        applyElevation(resources.getDimensionPixelOffset(R.dimen.banner_elevation_dimen))
    }

    fun bind(externalLink: ExternalLink) {
        binding.apply {
            // Loading into the same ImageView again cancels its previous request, so rebinding
            // does not leave an older image arriving late.
            Glide.with(this@ExternalLinkView)
                .load(externalLink.imageUrl)
                .centerCrop()
                .into(image)
            // The link title fills the view named date, and the description fills title.
            date.text = externalLink.title

            title.text = externalLink.description
            // A null or empty description hides the view with GONE, so it takes no space.
            title.visibility = if (externalLink.description.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // Only the authority is shown, that is the host and any port without scheme or path; a
            // string with no authority gives null and an empty text.
            author.text = Uri.parse(externalLink.url).authority
        }

        // Set on the card itself, and each bind replaces it so it captures the current link.
        setOnClickListener { onExternalLinkClick?.invoke(externalLink) }
    }
}
