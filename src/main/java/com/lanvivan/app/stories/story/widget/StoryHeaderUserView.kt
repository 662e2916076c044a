/*
 * Shows a header line in which the first "@" character is drawn as a circular avatar image loaded
 * with Glide. loadAvatarAndHeader requests the image at avatarSize. The target's callbacks then
 * rebuild the text through buildSpannedHeader with whichever drawable arrives: the loaded image,
 * or the error drawable when the load fails.
 */
package com.lanvivan.app.stories.story.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.text.SpannedString
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.buildSpannedString
import com.lanvivan.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import android.text.style.ImageSpan

class StoryHeaderUserView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    /**
     * Avatar request size in pixels; 20 unless the styled attribute sets another value.
     */
    private var avatarSize: Int = 20

    init {
        context.obtainStyledAttributes(attrs, R.styleable.HeaderUserView, 0, 0).apply {
            // Reads index 0 of the HeaderUserView styleable as a pixel dimension, falling back to
            // 20 px; the TypedArray is recycled right after and must not be read again.
            avatarSize = getDimensionPixelSize(0, 20)
            recycle()
        }
    }

    fun loadAvatarAndHeader(headerText: String, avatarUrl: String) {
        Glide.with(context)
            .load(avatarUrl)
            .placeholder(R.drawable.ic_story_user_avatar_placeholder)
            .override(avatarSize)
            .circleCrop()
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    text = buildSpannedHeader(headerText, resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // With no error drawable the current text is left unchanged.
                    errorDrawable?.let {
                        text = buildSpannedHeader(headerText, it)
                    }
                }

                // Clearing the request leaves the text that was already built in place.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    private fun buildSpannedHeader(
        header: String,
        pictureDrawable: Drawable,
    ): SpannedString {
        return buildSpannedString {
            append(header)
            // Finds only the first "@". With none, the header is returned as plain text and the
            // drawable is unused. For example, "by @name" places the image at index 3.
            val startIndex = indexOf("@")
            if (startIndex >= 0) {
                pictureDrawable.setBounds(
                    0,
                    0,
                    pictureDrawable.intrinsicHeight,
                    pictureDrawable.intrinsicWidth,
                )
                val drawableSpan = ImageSpan(pictureDrawable)
                // The span covers exactly one character, so the image replaces the "@" while every
                // other character stays as text.
                setSpan(drawableSpan, startIndex, startIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
