/*
 * Builds a BottomSheetBuilder2 whose dialog is a ThemedMenuBottomSheet.
 */
package app.bottomsheet

import android.content.Context
import com.lanvivan.core.ui.bottomsheet.BottomSheetBuilder2
import com.lanvivan.core.ui.dialogs.SystemUiTheme

/**
 * The constructor is private, so create is the only way to get an instance, and it always has a
 * dialog attached.
 */
class StyledMenuBottomSheet private constructor() : BottomSheetBuilder2() {
    companion object {

        fun create(context: Context, peekHeight: Int, systemUiTheme: SystemUiTheme): StyledMenuBottomSheet {
            val main = StyledMenuBottomSheet()
            val host = ThemedMenuBottomSheet(context, peekHeight, systemUiTheme)
            main.setDialog(host)

            return main
        }
    }
}
