/*
 * Hosts the floating context menu over the book page and shows, places or hides it as text
 * selections change. bindModel must run first: observeSelectors returns early until the model is
 * set. bindModel wires the view model, a ContextMenuPositionHelper built from the WebViewManager,
 * and the inner ContextMenuView. observeSelectors combines the selection stream with distinct
 * model updates and fills the menu on each non-empty selection. It toggles visibility only when
 * actionsVisible disagrees with the selection state, and cancelling the subscription hides the
 * menu through doOnCancel.
 */
package com.lanvivan.reader.book.ui.page.contextmenu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.reader.ui.R as ReaderUiResources
import com.lanvivan.core.ui.utils.hide
import com.lanvivan.core.ui.utils.setVisibleAnimated
import com.lanvivan.core.ui.utils.show
import com.lanvivan.reader.book.R as BookResources
import com.lanvivan.reader.book.webview.manager.WebViewManager
import app.util6.disposableDelegate
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.combineLatest
import selection.ContextMenuSelection
import app.signal.ContextMenuViewModel
import java.util.concurrent.atomic.AtomicBoolean

class ContextMenuContainerView(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private lateinit var contextMenuModel: ContextMenuViewModel
    private lateinit var contextMenuPositionHelper: ContextMenuPositionHelper
    /**
     * Records whether the menu was last shown or hidden, so repeated emissions of the same state
     * do nothing.
     */
    private val actionsVisible = AtomicBoolean(false)

    private val contextMenuView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(BookResources.id.context_menu_view) as ContextMenuView
    }
    private val selectorHeight by lazy { resources.getDimensionPixelSize(ReaderUiResources.dimen.selector_height) }
    private var selectorsDisposable: Disposable? by disposableDelegate()

    var onActionClickListener: ((ContextMenuAction) -> Unit)? = null

    init {
        inflate(context, BookResources.layout.context_menu_container_view, this)
        contextMenuView.onActionClickListener = { onActionClickListener?.invoke(it) }
    }

    fun bindModel(contextMenuModel: ContextMenuViewModel, webViewManager: WebViewManager) {
        contextMenuPositionHelper = ContextMenuPositionHelper(webViewManager)
        this.contextMenuModel = contextMenuModel
        contextMenuView.viewModel = contextMenuModel
    }

    fun observeSelectors() {
        if (!this::contextMenuModel.isInitialized) {
            return
        }

        // defer delays calling selections() until subscription. An upstream error is turned into
        // one empty selection, so the menu hides rather than the error reaching subscribe().
        selectorsDisposable = Flowable.defer { contextMenuModel.selections() }
            .onErrorReturn { ContextMenuSelection.getEmpty() }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { selection ->
                if (selection != ContextMenuSelection.getEmpty()) {
                    // The content is refreshed on every non-empty selection, even while visible.
                    // The combineLatest below emits only after updates() has also emitted at least
                    // once.
                    contextMenuView.updateFromSelection(selection)
                    contextMenuView.show()
                }
            }
            .combineLatest(
                contextMenuModel
                    .updates()
                    .distinctUntilChanged(),
            )
            .doOnCancel { hideContextMenu() }
            .doOnNext { (selection, _) ->
                val isEmpty = selection == ContextMenuSelection.getEmpty()
                // Nothing to do when the menu is already in the wanted state
                if (!isEmpty == actionsVisible.get()) {
                    return@doOnNext
                }
                // Example: with the menu hidden and a non-empty selection, !isEmpty is true and
                // actionsVisible is false, so the check above passes and the menu is placed and
                // shown.
                if (!isEmpty) {
                    showContextMenu(selection)
                } else {
                    hideContextMenu()
                }
            }
            .subscribe()
    }

    fun stopObservingSelectors() {
        selectorsDisposable = null
    }

    private val hasAllowedActions: Boolean
        get() = contextMenuView.allowedActions.isNotEmpty()

    private fun showContextMenu(selection: ContextMenuSelection) {
        // Without allowed actions the flag stays false, so each later non-empty emission tries to
        // show the menu again.
        if (!hasAllowedActions) {
            Logger.w(TAG, "No allowed context menu actions to show")
            return
        }
        actionsVisible.set(true)
        val position = contextMenuPositionHelper.calculateMenuPosition(
            selection,
            contextMenuView,
            selectorHeight,
        )
        contextMenuView.x = position.x
        contextMenuView.y = position.y
        // Showing animates over 150 ms, while hiding below happens immediately.
        contextMenuView.setVisibleAnimated(true, 150L)
    }

    private fun hideContextMenu() {
        // When no actions are allowed, actionsVisible is left unchanged and the menu is not
        // hidden.
        if (!hasAllowedActions) {
            Logger.w(TAG, "No allowed context menu actions to hide")
            return
        }
        actionsVisible.set(false)
        contextMenuView.hide()
    }

    companion object {
        private const val TAG = "ContextMenuContainerView"
    }
}
