/*
 * Builds a list bottom sheet whose dialog is a ThemedBottomSheetDialog, giving it style roles and
 * system-bar handling.
 */
package app.bottomsheet2

import android.content.Context
import com.lanvivan.core.ui.bottomsheet.ListBottomSheetBuilder
import com.lanvivan.core.ui.dialogs.SystemUiTheme

class ThemedBottomSheet : ListBottomSheetBuilder() {

    companion object ThemedBottomSheetFactory {

        fun create(
            context: Context,
            themeResId: Int = 0,
            systemUiTheme: SystemUiTheme = SystemUiTheme.HIDE
        ): ThemedBottomSheet {
            // Defaults are theme 0 and hidden system bars; the dialog is attached before the sheet
            // is returned.
            val sheet = ThemedBottomSheet()
            val bottomSheetMenu = ThemedBottomSheetDialog(context, themeResId, systemUiTheme)
            sheet.setDialog(bottomSheetMenu)
            return sheet
        }
    }
}
