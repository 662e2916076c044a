/*
 * Binds a Content to the badge views: if both texts are null or blank the whole badge is GONE,
 * otherwise each part is VISIBLE only when its own text is non-blank.
 */
package app.badge

import android.view.View
import app.badge.BadgeView2.Content

fun BadgeView2.bind(content: Content) {
    val isDiscountEmpty = content.discountPercent.isNullOrBlank()
    val isPointsEmpty = content.pointsText.isNullOrBlank()
    if (isDiscountEmpty && isPointsEmpty) {
        view.visibility = View.GONE
        return
    }
    view.visibility = View.VISIBLE
    if (!isDiscountEmpty) {
        discountBadgeTextView.visibility = View.VISIBLE
        discountBadgeTextView.text = content.discountPercent
    } else {
        discountBadgeTextView.visibility = View.GONE
    }
    if (!isPointsEmpty) {
        // Visibility is set on the container while the text goes to the inner view.
        plusPointsBadgeContainer.visibility = View.VISIBLE
        plusPointsBadgeTextView.text = content.pointsText
    } else {
        plusPointsBadgeContainer.visibility = View.GONE
    }
}
