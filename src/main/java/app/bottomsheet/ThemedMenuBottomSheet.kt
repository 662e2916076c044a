/*
 * The same themed window handling as ThemedBottomSheet, on a ContentBottomSheet base instead of a
 * BottomSheetMenu. onCreate picks the window setup for the theme before the parent creates the
 * sheet. HIDE mode hides the bars again when focus returns and shows the window unfocusable first.
 * Header and content tints are registered with StyleManager from onStart until onStop.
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
import com.lanvivan.core.ui.bottomsheet.ContentBottomSheet
import com.lanvivan.core.ui.dialogs.SystemUiTheme
import com.lanvivan.core.ui.utils.hideSystemUi
import com.lanvivan.styler.Background

class ThemedMenuBottomSheet(
    context: Context,
    peekHeight: Int,
    private val theme: SystemUiTheme
) : ContentBottomSheet(context, peekHeight) {

    private val styleableViews: Set<RoleViews> by lazy { provideStyleableViews() }

    private fun provideStyleableViews() = setOf(
        Background.VIEW_TINT.toRoleViews(headerView),
        Background.VIEW_TINT.toRoleViews(contentView)
    )

    /**
     * This must run before super.onCreate. HIDE is the only theme that both hides the system UI
     * and applies the dialog colours.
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
        // Registration is paired with the unregister in onStop, so restarting the dialog registers
        // the views only once.
        StyleManager.register(styleableViews)
    }

    override fun onStop() {
        StyleManager.unregister(styleableViews)
        super.onStop()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Focus events with other themes, or losing focus, only reach the parent.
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
            // The flag is set only for the first show; once it is cleared, later focus changes
            // reach onWindowFocusChanged as usual.
            window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            return
        }

        super.show()
    }

}
