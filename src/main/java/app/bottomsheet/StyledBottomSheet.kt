/*
 * Builds a ListBottomSheetBuilder whose dialog is a ThemedBottomSheet.
 */
package app.bottomsheet

import android.content.Context
import com.lanvivan.core.ui.bottomsheet.ListBottomSheetBuilder
import com.lanvivan.core.ui.dialogs.SystemUiTheme

class StyledBottomSheet : ListBottomSheetBuilder() {

    companion object {

        /**
         * Each call makes a new builder and a new dialog with the given peek height and system UI
         * theme.
         */
        fun create(context: Context, peekHeight: Int, systemUiTheme: SystemUiTheme): StyledBottomSheet {
            val main = StyledBottomSheet()
            val host = ThemedBottomSheet(context, peekHeight, systemUiTheme)
            main.setDialog(host)

            return main
        }
    }
}
