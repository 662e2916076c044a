package accessibility

import android.content.Context
import android.view.View

/**
 * Accessibility set-up of views: a view the user taps is told to screen readers as a button.
 */
object AccessibilityUtils {

    @JvmStatic
    fun setButtonRole(view: View) = view.setButtonRole()

    @JvmStatic
    fun markAsButton(view: View) = view.setButtonRole()

    @JvmStatic
    fun markClickable(view: View) = view.setButtonRole()

    @JvmStatic
    fun setupAsButton(view: View) = view.setButtonRole()

    @JvmStatic
    fun setup(view: View) = view.setButtonRole()

    @JvmStatic
    fun isScreenReaderEnabled(context: Context): Boolean =
        app.platform.AccessibilityUtils.isScreenReaderEnabled(context)
}
