/*
 * Chooses the immersive bottom dialog's style resource from device state and returns the Style
 * that StyleManager.themedStyle builds from it.
 */
package app.bottombuttons

import android.content.Context
import app.platform.DeviceInfo
import app.style.Style
import app.style.StyleManager
import com.lanvivan.core.ui.utils.NightModeChecker

object DialogFactory {

    fun createDialog(context: Context): Style {
        // Night mode is checked first, so an Onyx device in night mode still gets the dark style.
        val styleId = when {
            NightModeChecker.isNightMode(context.resources) -> jp.lanvivan.bottombuttons.library.R.style.Style_LanvivanBottomDialog_AppTheme_ImmersiveDialog_Dark
            DeviceInfo.isOnyxDevice() -> jp.lanvivan.bottombuttons.library.R.style.Style_LanvivanBottomDialog_AppTheme_ImmersiveDialog_Onyx
            else -> jp.lanvivan.bottombuttons.library.R.style.Style_LanvivanBottomDialog_AppTheme_ImmersiveDialog_Light
        }

        return StyleManager.themedStyle(context, styleId)
    }
}
