/*
 * Applies transform to the status bar color only up to API 34; on newer versions the call does
 * nothing.
 */
package app.imageloader

import android.os.Build
import android.view.Window

fun Window.transformStatusBarColor(transform: (Int) -> Int) {
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        statusBarColor = transform(statusBarColor)
    }
}
