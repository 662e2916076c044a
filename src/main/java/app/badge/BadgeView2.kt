/*
 * Exposes the badge's root view, its discount and points views, and the Content of nullable texts
 * that are bound to them.
 */
package app.badge

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

interface BadgeView2 {
    val view: View
    val discountBadgeTextView: TextView
    val plusPointsBadgeContainer: LinearLayout
    val plusPointsBadgeTextView: TextView

    data class Content(
        val discountPercent: String?,
        val pointsText: String?,
    )
}
