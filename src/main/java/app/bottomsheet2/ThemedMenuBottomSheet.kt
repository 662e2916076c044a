/*
 * Builds a menu bottom sheet backed by a ThemedMenuBottomSheetDialog. The private constructor
 * makes create the only way to get one, and create attaches the dialog before returning the sheet.
 */
package app.bottomsheet2

import android.content.Context
import com.lanvivan.core.ui.bottomsheet.BottomSheetBuilder2
import com.lanvivan.core.ui.dialogs.SystemUiTheme

class ThemedMenuBottomSheet private constructor() : BottomSheetBuilder2() {

    companion object ThemedMenuBottomSheetFactory {

        fun create(
            context: Context,
            themeResId: Int = 0,
            systemUiTheme: SystemUiTheme = SystemUiTheme.HIDE
        ): ThemedMenuBottomSheet {
            // Defaults are theme 0 and hidden system bars.
            val sheet = ThemedMenuBottomSheet()
            val bottomSheetMenu =
                ThemedMenuBottomSheetDialog(context, themeResId, systemUiTheme)
            sheet.setDialog(bottomSheetMenu)
            return sheet
        }
    }
}
