package accessibility

import android.view.View
import androidx.core.view.ViewCompat

/** Adds a custom action named [label] to the view's accessibility actions; choosing it runs [action]. */
fun View.addAccessibilityAction(label: String, action: () -> Unit): Int =
    ViewCompat.addAccessibilityAction(this, label) { _, _ ->
        action()
        true
    }
