/*
 * Builds selection handling for a reader view in two steps. createMultipagingBehavior picks a
 * behavior from the concrete view type, and createSelectionMultipaging turns that behavior into a
 * gesture handler with the matching side detector. Either handler gets the same selection model,
 * locker and completable factory, and the metrics provider goes to its detector.
 */
package selection3

import pelnovik.ReaderViewActions
import side.VerticalSideDetector
import app.selection.InteractionGuard
import com.lanvivan.reader.book.feature.rendering.view.ReaderPagingView
import com.lanvivan.reader.book.feature.rendering.view.ReaderScrollingContract
import com.lanvivan.reader.book.feature.rendering.view.ReaderScrollingView
import com.lanvivan.reader.book.feature.selection.multipaging.horizontal.HorizontalMultipaging
import com.lanvivan.reader.book.feature.selection.multipaging.horizontal.side.HorizontalSideDetector
import com.lanvivan.reader.book.feature.selection.multipaging.vertical.VerticalMultipaging
import com.lanvivan.reader.book.ui.viewmodel.SelectionActionModel
import com.lanvivan.reader.book.webview.manager.MetricsProvider
import io.reactivex.Completable
import reader.scroll.ReaderScrollController

object SelectionBehaviorFactory {

    fun createSelectionMultipaging(
        metricsProvider: MetricsProvider,
        selectionActionModel: SelectionActionModel,
        multipagingViewBehavior: MultipagingViewBehavior,
        selectionLocker: InteractionGuard,
        createSelectionCompletable: (Boolean) -> Completable
    ): SelectionGestureHandler {
        // MultipagingViewBehavior is sealed, so this when needs no else branch, and a new subclass
        // stops compiling here until it is handled.
        return when (multipagingViewBehavior) {
            is MultipagingViewBehavior.HorizontalBehavior -> {
                // Each call builds a fresh side detector from the metrics provider, so no detector
                // is shared between handlers.
                HorizontalMultipaging(
                    selectionModel = selectionActionModel,
                    viewBehavior = multipagingViewBehavior,
                    selectionLocker = selectionLocker,
                    createSelectionCompletable = createSelectionCompletable,
                    horizontalSideDetector = HorizontalSideDetector(metricsProvider)
                )
            }
            is MultipagingViewBehavior.VerticalBehavior -> {
                VerticalMultipaging(
                    selectionModel = selectionActionModel,
                    viewBehavior = multipagingViewBehavior,
                    selectionLocker = selectionLocker,
                    createSelectionCompletable = createSelectionCompletable,
                    verticalSideDetector = VerticalSideDetector(metricsProvider)
                )
            }
        }
    }

    fun createMultipagingBehavior(readerView: ReaderScrollingContract): MultipagingViewBehavior {
        // Only the paging and scrolling view types are handled; any other implementation of the
        // contract throws IllegalStateException.
        return when (readerView) {
            is ReaderPagingView -> {
                // This type is checked before the scrolling type, so a view that is both gets the
                // paging behavior.
                ReaderViewActions(readerView)
            }
            is ReaderScrollingView -> {
                ReaderScrollController(readerView)
            }
            else -> throw IllegalStateException("Unknown readerView type")
        }
    }
}
