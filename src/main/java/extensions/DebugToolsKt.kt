package extensions

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.webkit.WebView

/**
 * True in a debuggable build of the app.
 */
fun Context.isDebugModeEnabled(): Boolean =
    applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

/**
 * Opens the screen's web views to the debugger.
 */
fun Activity.enableDebugTools() {
    WebView.setWebContentsDebuggingEnabled(true)
}
