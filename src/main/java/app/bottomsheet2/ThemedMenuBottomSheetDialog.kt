/*
 * A ContentBottomSheet dialog that prepares the system bars from a SystemUiTheme before creation
 * and ties its header and content background tint to StyleManager between onStart and onStop. In
 * HIDE mode the bars are hidden at creation and hidden again whenever focus returns.
 */
package app.bottomsheet2

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import app.reader.progress.applyDialogWindowTheme
import app.reader.progress.applyLightStatusBar
import app.style.RoleBindings
import app.style.StyleManager
import com.lanvivan.core.ui.bottomsheet.ContentBottomSheet
import com.lanvivan.core.ui.dialogs.SystemUiTheme
import com.lanvivan.core.ui.utils.hideSystemBars
import com.lanvivan.styler.Background

class ThemedMenuBottomSheetDialog(
    context: Context,
    themeResId: Int,
    private val theme: SystemUiTheme
) : ContentBottomSheet(context, themeResId) {

    /**
     * Built on the first onStart from the base class's headerView and contentView; the same
     * instance is unregistered in onStop.
     */
    private val styleableViews: Set<StyleManager.RoleViews> by lazy {
        setOf(
            RoleBindings.toRoleViews(Background.VIEW_TINT, headerView),
            RoleBindings.toRoleViews(Background.VIEW_TINT, contentView)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        when (theme) {
            SystemUiTheme.CURRENT_THEME -> applyDialogWindowTheme()
            SystemUiTheme.LIGHT_THEME -> applyLightStatusBar()
            // HIDE applies the same pair of calls that onWindowFocusChanged repeats.
            SystemUiTheme.HIDE -> {
                hideSystemBars()
                applyDialogWindowTheme()
            }
        }

        // Called after the window setup, so the base dialog is created with it already applied.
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

        // A focus loss and regain in HIDE mode hides the bars again.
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
            // Removing the flag lets the shown dialog gain focus.
            window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        } else  {
            super.show()
        }
    }

}
