package accessibility

import android.view.View
import app.a11y.setButtonRole as setButtonRoleDescription
import app.a11y.setHeading as setAccessibilityHeading
import app.a11y.sendFocusEvent as sendAccessibilityFocusEvent
import app.a11y.setTapHints as setAccessibilityTapHints

/** The roles of [app.a11y] under the names this package's callers import. */
fun View.setButtonRole() = setButtonRoleDescription()

/** The same role, for callers that pass the view. */
@JvmName("setButtonRoleOf")
fun setButtonRole(view: View) = view.setButtonRole()

fun View.setHeading() = setAccessibilityHeading()

fun View.sendFocusEvent() = sendAccessibilityFocusEvent()

fun View.setTapHints(singleTapMessage: String, secondaryTapMessage: String? = null) =
    setAccessibilityTapHints(singleTapMessage, secondaryTapMessage)

/**
 * Tells screen readers what the view shows ([description]) and adds [comment] as its hint, read
 * after the description.
 */
fun View.setAccessibility(description: String, comment: String) {
    contentDescription = description
    androidx.core.view.ViewCompat.setAccessibilityDelegate(this, object : androidx.core.view.AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: androidx.core.view.accessibility.AccessibilityNodeInfoCompat,
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.hintText = comment
        }
    })
}
