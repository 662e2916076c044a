/*
 * Accessibility settings for a view: importance flag, spoken text and action label; the default
 * excludes the view from accessibility.
 */
package ui.action

import android.view.View

data class ContentDescription(
    val isImportantForAccessibility: Int,
    val text: String?,
    val actionText: String?,
) {
    companion object {
        @JvmStatic
        val default: ContentDescription = ContentDescription(
            View.IMPORTANT_FOR_ACCESSIBILITY_NO,
            null,
            null,
        )
    }
}
