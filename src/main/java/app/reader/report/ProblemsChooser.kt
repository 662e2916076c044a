/*
 * Shows a themed bottom sheet listing the content problem types read from ContentProblemsProvider,
 * and passes the type the user taps to the caller's listener. show builds the sheet and binds each
 * type's title into a menu item view. It keeps the returned dialog in currentDialog until that
 * dialog's decor view detaches from the window. Each item tap goes through onProblemClicked to the
 * listener.
 */
package app.reader.report

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.ContentProblem.ContentType as ContentType2
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.R
import com.lanvivan.core.ui.dialogs.SystemUiTheme
import com.lanvivan.core.ui.utils.getDimensionPixelOffset
import com.lanvivan.core.ui.bottomsheet.BottomSheetDialog
import app.usecase3.ContentProblemsProvider
import app.sheet.SheetHandleFactory
import app.bottomsheet2.BottomSheetMenuItemView2
import app.bottomsheet2.ThemedBottomSheet
import app.reader.progress.getBottomSheetStyle

/**
 * To show bottom menu with the list of problems [ContentType2],
 * which user can select to report it.
 */
object ProblemsChooser {
    /**
     * Holds only the most recently shown sheet while its window is attached; each call to show
     * replaces it without dismissing the earlier one.
     */
    private var currentDialog: BottomSheetDialog? = null

    /**
     * When systemTheme is null the sheet uses SystemUiTheme.HIDE, and overlayAlpha is passed
     * through unchanged. The listener receives the ContentType2 of the tapped row.
     */
    fun show(
        context: Context,
        systemTheme: SystemUiTheme? = null,
        overlayAlpha: Int = 0,
        onProblemSelectedListener: (ContentType2) -> Unit,
    ) {
        // The types come from the provider's list; nothing is fetched.
        val cachedProblems: List<ContentType2>? = ContentProblemsProvider(context.applicationContext)
            .getContentProblems()
        // A null or empty list only logs a warning; the sheet is still built and shown, just with
        // no rows.
        if (cachedProblems.isNullOrEmpty()) {
            Logger.w("ReportUtils", "showFenneVikChooser(): no cached problem types")
        }
        // orEmpty turns null into an empty list, so setData never receives null.
        val problems: List<ContentType2> = cachedProblems.orEmpty()

        // The builder's show() result becomes the new currentDialog. The theme comes from the
        // reader preferences, and both paddings come from dimension resources.
        currentDialog = ThemedBottomSheet
            .create(
                context = context,
                themeResId = ReaderPreferences.getBottomSheetStyle(),
                systemUiTheme = systemTheme ?: SystemUiTheme.HIDE
            ).setHeaderFactory(SheetHandleFactory)
            .setData(problems)
            .setHeaderLayout(context.getDimensionPixelOffset(R.dimen.padding_medium))
            .setItemLayout(context.getDimensionPixelOffset(R.dimen.padding_medium_mid))
            .setItemBuilder(::createHandleView)
            .setItemBinder { pos, data, view -> bindProblem(view as BottomSheetMenuItemView2, data as ContentType2, pos) }
            .setOnItemClick { onProblemClicked(onProblemSelectedListener, it as ContentType2) }
            .setInteractive(true)
            .setExpanded(true)
            .setOverlayAlpha(overlayAlpha)
            .show()
        // Captured in a local so the detach listener can later compare against this exact dialog.
        val shown = currentDialog
        shown?.window?.decorView?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                // Identity check: if a newer sheet has replaced currentDialog by the time this one
                // detaches, the newer reference is kept rather than cleared.
                if (currentDialog === shown) currentDialog = null
            }
        })
    }

    /**
     * Serves as the item builder, creating one plain menu item view per row with the parent's
     * context.
     */
    private fun createHandleView(viewGroup: ViewGroup): BottomSheetMenuItemView2 {
        return BottomSheetMenuItemView2(viewGroup.context)
    }

    /**
     * Writes the type's title into the row view.
     */
    private fun bindProblem(view: BottomSheetMenuItemView2, data: ContentType2, pos: Int) {
        view.bind(data.title)
    }

    private fun onProblemClicked(
        onProblemSelectedListener: (ContentType2) -> Unit,
        item: ContentType2,
    ) {
        // Forwards the tapped type unchanged to the listener that was given to show.
        onProblemSelectedListener.invoke(item)
    }
}
