/*
 * Shows a bottom sheet listing content problem types and passes the tapped type to the caller's
 * callback. show styles the sheet from the reader preferences, creates a MenuItemView for each
 * type and binds its title. It keeps the shown dialog in sheet until that dialog is dismissed.
 */
package fennevik

import android.content.Context
import android.view.ViewGroup
import app.bottomsheet.MenuItemView
import app.bottomsheet.StyledBottomSheet
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.ContentProblem
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.R
import com.lanvivan.core.ui.dialogs.SystemUiTheme
import com.lanvivan.core.ui.utils.getDimensionPixelOffset
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.reader.theme.ReaderStyles
import app.reader.sheet.HandleViewFactory

object FenneVikDialog {

    private var sheet: BottomSheetDialog? = null

    fun show(
        context: Context,
        problemTypes: List<ContentProblem.Type>,
        theme: SystemUiTheme? = null,
        alphaOverlay: Int = 0,
        onProblemSelectedListener: (problem: ContentProblem.Type) -> Unit
    ) {
        // An empty list is only logged as a warning; the sheet is still built and shown with no
        // items.
        if (problemTypes.isEmpty()) {
            val priority = Logger.Priority.WARNING
            if (priority >= Logger.minPriority) {
                Logger.log(priority, "FenneVikDialog", "show(): no problem types", null)
            }
        }

        val bottomSheetStyle = ReaderStyles.bottomSheetStyle(ReaderPreferences)
        // A null theme falls back to SystemUiTheme.HIDE. Header and item paddings come from the
        // medium and medium-mid dimension resources.
        sheet = StyledBottomSheet.create(
            context,
            bottomSheetStyle,
            theme ?: SystemUiTheme.HIDE
        )
            .setHeaderFactory(HandleViewFactory)
            .setData(problemTypes)
            .setHeaderLayout(context.getDimensionPixelOffset(R.dimen.padding_medium))
            .setItemLayout(context.getDimensionPixelOffset(R.dimen.padding_medium_mid))
            .setItemBuilder { createView(parent = it) }
            .setItemBinder { view, data, _ -> bindView(view, data) }
            .setOnItemClick { problem ->
                notifySelected(
                    onProblemSelectedListener = onProblemSelectedListener,
                    problem = problem
                )
            }
            .setInteractive(true)
            .setExpanded(true)
            .setOverlayAlpha(alphaOverlay)
            .show()
        // The identity check means a dismissal clears sheet only if the dismissed dialog is still
        // the one stored, not one that a later show replaced.
        sheet?.setOnDismissListener { dialog ->
            if (sheet === dialog) {
                sheet = null
            }
        }
    }

    private fun createView(parent: ViewGroup) = MenuItemView(parent.context)

    private fun bindView(view: MenuItemView, data: ContentProblem.Type) =
        view.setItem(data.title)

    private fun notifySelected(
        onProblemSelectedListener: (problem: ContentProblem.Type) -> Unit,
        problem: ContentProblem.Type
    ) {
        onProblemSelectedListener(problem)
    }
}
