/*
 * Shows a bottom sheet listing the cached content-problem types and passes the chosen type to a
 * callback. The book overload's callback opens CreateReportActivity with a ContentProblem for that
 * book. The dialog that was shown is kept in the single shared field until its own window
 * detaches. When no problem types are cached, a warning is logged and the sheet still opens with
 * an empty list.
 */
package com.lanvivan.utils

import android.content.Context
import android.view.View
import com.lanvivan.R
import com.lanvivan.app.CreateReportActivity
import com.lanvivan.common.android.dimenAttr
import com.lanvivan.common.android.view.bottomsheet.showBottomSheet
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.Book2
import com.lanvivan.core.model.ContentProblem
import com.lanvivan.injection.Injector
import com.lanvivan.reader.book.preferences.ReaderPreferences
import com.lanvivan.reader.book.ui.bottomsheet.styleable.SystemUiTheme
import com.google.android.material.bottomsheet.BottomSheetDialog
import rc.BottomSheetItemView
import rc.BottomSheetOptions
import sc.BookshelfRowFactory

/**
 * Holds only the most recently shown sheet while its window is attached; each call overwrites it.
 */
object ReportUtils {
    private var dialog: BottomSheetDialog? = null

    /**
     * Builds a ContentProblem from the chosen type's local identifier, resource type BOOK and the
     * book's uuid, then starts the report screen with the book title as its title.
     */
    fun showFenneVikChooser(
        context: Context,
        systemUiTheme: SystemUiTheme? = null,
        book: Book2,
        darknessOverlayAlpha: Int = 0,
    ) {
        showFenneVikChooser(context, systemUiTheme, darknessOverlayAlpha) { problem ->
            CreateReportActivity.IntentBuilder(context)
                .title(book.title)
                .problemType(problem)
                .contentProblem(
                    ContentProblem(
                        localIdentifier = problem.localIdentifier(),
                        resourceType = ContentProblem.ResourceType.BOOK,
                        resourceUuid = book.uuid,
                    )
                ).start()
        }
    }

    fun showFenneVikChooser(
        context: Context,
        systemUiTheme: SystemUiTheme? = null,
        darknessOverlayAlpha: Int = 0,
        onProblemSelectedListener: (ContentProblem.ProblemType) -> Unit,
    ) {
        val problemTypes = Injector.component(context).cachedProblemTypes()
        // A null or empty cache does not stop the sheet from opening; it is only logged at WARNING
        // when that priority passes the logger's minimum.
        if (problemTypes.isNullOrEmpty()) {
            val priority = Logger.Priority.WARNING
            if (priority >= Logger.minPriority()) {
                Logger.log(priority, "ReportUtils", "showFenneVikChooser(): no cached problem types", null)
            }
        }

        // Uses the reader's bottom-sheet style preference and falls back to SystemUiTheme.HIDE for
        // a null theme. Selecting a row closes the sheet and then forwards the type to the
        // listener.
        dialog = BottomSheetOptions
            .create(
                context,
                ReaderPreferences.instance.bottomSheetStyle,
                systemUiTheme ?: SystemUiTheme.HIDE,
            ).rowFactory(BookshelfRowFactory)
            .items(data = problemTypes ?: emptyList())
            .contentPadding(context.dimenAttr(R.dimen.padding_medium))
            .itemPadding(context.dimenAttr(R.dimen.padding_medium_mid))
            .viewFactory { parent -> BottomSheetItemView(parent.context) }
            .viewBinder { view, data, _ -> view.bind(data.title) }
            .onItemSelected { onProblemSelectedListener(it) }
            .dismissOnSelect(true)
            .expanded(true)
            .darknessOverlayAlpha(darknessOverlayAlpha)
            .showBottomSheet()
        // Keeping this exact dialog in a local lets the detach check compare identity. Without it,
        // an older sheet detaching after a newer call would null out the newer dialog.
        val shown = dialog
        shown?.window?.decorView?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                if (dialog === shown) dialog = null
            }
        })
    }
}
