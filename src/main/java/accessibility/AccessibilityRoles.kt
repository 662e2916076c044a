package accessibility

import android.view.View
import app.a11y.setButtonRole as setButtonRoleDescription
import app.a11y.setHeading as setAccessibilityHeading

/** The roles of [app.a11y] under the names this package's callers import. */
fun View.setButtonRole() = setButtonRoleDescription()

fun View.setHeading() = setAccessibilityHeading()
