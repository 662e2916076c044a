package messages

import android.app.Activity
import android.view.View
import app.feedback2.showSnackbar as showSnackbarOn

// The snackbar is built once, in app.feedback2; these names reach the same one.

fun View.showSnackbar(
    text: String,
    actionText: String? = null,
    onActionClick: () -> Unit = {},
) = showSnackbarOn(text, actionText, onActionClick)

/**
 * Shows the snackbar over the activity's content view.
 */
fun Activity.showSnackbar(text: String) = (findViewById<View>(android.R.id.content) as View).showSnackbarOn(text)
