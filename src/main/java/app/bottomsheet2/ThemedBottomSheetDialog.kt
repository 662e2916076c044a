/*
 * A BottomSheetMenu dialog that sets up the system bars according to a SystemUiTheme and tints its
 * header and content backgrounds through StyleManager. onCreate picks the window setup, onStart
 * and onStop pair style registration, and in HIDE mode the bars are hidden again on each focus
 * gain.
 */
package app.bottomsheet2

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import app.reader.progress.applyDialogWindowTheme
import app.reader.progress.applyLightStatusBar
import app.style.RoleBindings
import app.style.StyleManager
import com.lanvivan.core.ui.bottomsheet.BottomSheetMenu
import com.lanvivan.core.ui.dialogs.SystemUiTheme
import com.lanvivan.core.ui.utils.hideSystemBars
import com.lanvivan.styler.Background

class ThemedBottomSheetDialog(
    context: Context,
    themeResId: Int,
    private val theme: SystemUiTheme
) : BottomSheetMenu(context, themeResId) {

    /**
     * headerView and contentView come from the base dialog; the set is built on the first onStart.
     */
    private val styleableViews: Set<StyleManager.RoleViews> by lazy {
        setOf(
            RoleBindings.toRoleViews(Background.VIEW_TINT, headerView),
            RoleBindings.toRoleViews(Background.VIEW_TINT, contentView)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before the base onCreate so the window is configured first.
        when (theme) {
            SystemUiTheme.CURRENT_THEME -> applyDialogWindowTheme()
            SystemUiTheme.LIGHT_THEME -> applyLightStatusBar()
            SystemUiTheme.HIDE -> {
                hideSystemBars()
                applyDialogWindowTheme()
            }
        }

        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        StyleManager.register(styleableViews)
    }

    override fun onStop() {
        StyleManager.unregister(styleableViews)
        super.onStop()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // Only HIDE re-hides; this fires after show clears the unfocusable flag and the window
        // takes focus.
        if(hasFocus && theme == SystemUiTheme.HIDE) {
            hideSystemBars()
            applyDialogWindowTheme()
        }
    }

    override fun show() {
        if (theme == SystemUiTheme.HIDE) {
            // Shown unfocusable so the hidden system bars do not reappear
            window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            super.show()
            // Cleared right after showing so the dialog can take focus, which then leads to
            // onWindowFocusChanged.
            window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        } else  {
            super.show()
        }
    }

}
