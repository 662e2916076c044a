package app.platform

import android.content.Context
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager

/**
 * System services and accessibility state read by screens that adapt to them.
 */
object AccessibilityUtils {

    @JvmStatic
    fun getWindowManager(context: Context): WindowManager =
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    @JvmStatic
    fun getAccessibilityManager(context: Context): AccessibilityManager =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    @JvmStatic
    fun isAccessibilityEnabled(context: Context): Boolean = getAccessibilityManager(context).isEnabled

    /** A screen reader is on when touch exploration is, as TalkBack turns it on. */
    @JvmStatic
    fun isScreenReaderEnabled(context: Context): Boolean =
        getAccessibilityManager(context).let { it.isEnabled && it.isTouchExplorationEnabled }
}
