/*
 * Sets the status bar icon style to match the activity's night mode: a dark theme clears the
 * light-status-bar appearance and a light theme sets it. On API 30 and up it goes through the
 * window's WindowInsetsController. Below that it toggles SYSTEM_UI_FLAG_LIGHT_STATUS_BAR in the
 * decor view's systemUiVisibility and keeps the other flags. Only the status bar bit is changed.
 */
package com.yandex.passport.common.util

import android.content.res.Configuration
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import androidx.appcompat.app.AppCompatActivity

fun AppCompatActivity.isDarkTheme(): Boolean {
    // Masks uiMode to its night bits, so UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED both count
    // as light.
    return (resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
}

fun AppCompatActivity.updateSystemBarsTheme() {
    if (isDarkTheme()) {
        setDarkSystemBars()
    } else {
        setLightSystemBars()
    }
}

private fun setLightStatusBarsAppearance(controller: WindowInsetsController) {
    // The mask limits the change to the light-status-bar bit; passing the same bit as the value
    // turns it on, giving dark icons.
    controller.setSystemBarsAppearance(
        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
    )
}

fun AppCompatActivity.setLightSystemBars() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // When insetsController is null, nothing changes.
        window.insetsController?.let { controller ->
            setLightStatusBarsAppearance(controller)
        }
    } else {
        setLightSystemBarsLegacy(window)
    }
}

private fun setLightSystemBarsLegacy(window: Window) {
    @Suppress("DEPRECATION")
    window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
}

private fun setDarkStatusBarsAppearance(controller: WindowInsetsController) {
    // A value of 0 under the same mask clears only that bit, giving light icons for a dark
    // background.
    controller.setSystemBarsAppearance(
        0,
        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
    )
}

fun AppCompatActivity.setDarkSystemBars() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        window.insetsController?.let { controller ->
            setDarkStatusBarsAppearance(controller)
        }
    } else {
        setDarkSystemBarsLegacy(window)
    }
}

private fun setDarkSystemBarsLegacy(window: Window) {
    @Suppress("DEPRECATION")
    window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and
            // ANDing with the inverted flag clears that one bit and keeps the rest.
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
}
