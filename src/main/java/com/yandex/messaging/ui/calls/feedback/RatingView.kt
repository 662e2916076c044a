/*
 * Shows a row of five stars, each a 48dp tappable ImageView with 12dp padding and a theme-resolved
 * tint. Tapping a star stores its 1-based position as the rating. The stars are then redrawn so
 * that the first rating stars are filled and the rest are outlined. Finally onRatingChangeListener
 * is notified.
 */
package com.yandex.messaging.ui.calls.feedback

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.yandex.messaging.AppResources
import com.yandex.messaging.R
import app.platform2.resolveInt
import com.yandex.messaging.extension.view.dpToPx

class RatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * 0 means no star is selected; clicks set it to a value from 1 to 5.
     */
    private var rating = 0
    /**
     * Invoked after every tap with the new rating, even when the value is unchanged.
     */
    var onRatingChangeListener: ((Int) -> Unit)? = null

    init {
        for (i in 1..5) {
            addView(createStarView(i))
        }
    }

    private fun createStarView(rating: Int): ImageView {
        val typedValue = TypedValue()
        // Resolves the theme's borderless selectable background so that taps show feedback; its
        // resourceId is applied below.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, typedValue, true)

        val star = ImageView(context).apply {
            val size = dpToPx(48)
            val padding = dpToPx(12)
            layoutParams = LayoutParams(size, size)
            setPadding(padding, padding, padding, padding)
            setImageResource(AppResources.drawable.msg_calls_feedback_star)
            setImageTintList(
                ColorStateList.valueOf(
                    context.resolveInt(R.attr.messagingVeltevanIconPrimaryColor)
                )
            )
            setBackgroundResource(typedValue.resourceId)
            setOnClickListener {
                // Here rating is this star's own position captured at creation, and it shadows the
                // field.
                onStarClicked(rating, it)
            }
        }
        return star
    }

    private fun onStarClicked(rating: Int, view: View) {
        setSelectedRating(rating)
    }

    private fun updateStars() {
        // Child i holds star i+1. For rating 3, children 0 to 2 get the filled image and children
        // 3 to 4 get the outline.
        for (i in 0 until rating) {
            (getChildAt(i) as? ImageView)?.setImageResource(AppResources.drawable.msg_calls_feedback_star_filled)
        }
        for (i in rating until 5) {
            (getChildAt(i) as? ImageView)?.setImageResource(AppResources.drawable.msg_calls_feedback_star)
        }
    }

    private fun setSelectedRating(selectedRating: Int) {
        rating = selectedRating
        updateStars()
        onRatingChangeListener?.invoke(rating)
    }
}
