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
