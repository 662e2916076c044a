/*
 * A BottomSheetMenu dialog that sets up its window for one of three system UI themes and tints its
 * header and content through StyleManager. The window is set up in onCreate, before the parent
 * builds the sheet. In HIDE mode the bars are hidden again each time focus returns, and show opens
 * the window without focus first. The styled views are registered from onStart until onStop.
 */
package app.bottomsheet

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import app.gesture2.applyDialogWindowColors
import app.gesture2.setImmersiveMode
import app.style.StyleManager
import app.style.StyleManager.RoleViews
import app.style.toRoleViews
import com.lanvivan.core.ui.bottomsheet.BottomSheetMenu
import com.lanvivan.core.ui.dialogs.SystemUiTheme
import com.lanvivan.core.ui.utils.hideSystemUi
import com.lanvivan.styler.Background

class ThemedBottomSheet(
    context: Context,
    peekHeight: Int,
    private val theme: SystemUiTheme
) : BottomSheetMenu(context, peekHeight) {

    private val styleableViews: Set<RoleViews> by lazy { provideStyleableViews() }

    private fun provideStyleableViews() = setOf(
        Background.VIEW_TINT.toRoleViews(headerView),
        Background.VIEW_TINT.toRoleViews(contentView)
    )

    /**
     * The window settings go in before super.onCreate so they are in place when the parent sets up
     * the sheet. For CURRENT_THEME only the dialog colours are applied, and for LIGHT_THEME only
     * immersive mode is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        when (theme) {
            SystemUiTheme.CURRENT_THEME -> applyDialogWindowColors()
            SystemUiTheme.LIGHT_THEME -> setImmersiveMode()
            SystemUiTheme.HIDE -> {
                hideSystemUi()
                applyDialogWindowColors()
            }
        }

        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Registering from onStart until onStop limits styling to when the dialog is visible.
        StyleManager.register(styleableViews)
    }

    override fun onStop() {
        StyleManager.unregister(styleableViews)
        super.onStop()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Hiding the system UI can come undone, so in HIDE mode the hide and colours are applied
        // again whenever the dialog gets focus back.
        if (hasFocus && theme == SystemUiTheme.HIDE) {
            hideSystemUi()
            applyDialogWindowColors()
        }
    }

    override fun show() {
        // Shown without focus so the hidden system bars do not reappear
        if (theme == SystemUiTheme.HIDE) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            super.show()
            // Clearing the flag right after show lets the dialog take focus and input again.
            // Gaining focus then runs onWindowFocusChanged, which hides the bars again.
            window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            return
        }

        super.show()
    }
}
