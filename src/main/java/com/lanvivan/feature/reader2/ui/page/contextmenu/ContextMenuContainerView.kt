/*
 * Positions, shows and hides a floating context menu over the reader page. bind() must run before
 * subscribe(). It supplies the view model, whose marker stream and text-selection stream are
 * combined, and the WebViewManager used to place the menu. Each combined emission checks whether
 * the marker selection is non-empty against selectorActive, so show and hide run only when that
 * state changes. clearSubscriptions() nulls the stored subscription, and a cancelled subscription
 * hides the menu.
 */
package com.lanvivan.feature.reader2.ui.page.contextmenu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.lanvivan.common.Delegates2
import com.lanvivan.common.android.fade
import com.lanvivan.core.ui.utils.hide
import com.lanvivan.core.ui.utils.show
import com.lanvivan.common.logger.Logger
import com.lanvivan.feature.reader2.R
import com.lanvivan.feature.reader2.ui.viewmodel.ContextMenuViewModel
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.combineLatest
import selection.Selection
import webview.WebViewManager
import java.util.concurrent.atomic.AtomicBoolean

class ContextMenuContainerView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Resolved on first use, after init has inflated the layout; the cast fails if that layout has
     * no view with this id.
     */
    private val contextMenuView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.context_menu_view) as ContextMenuView
    }

    private val selectorHeight by lazy {
        resources.getDimensionPixelSize(R.dimen.selector_height)
    }

    var onActionClickListener: ((ContextMenuAction) -> Unit)? = null

    private val hasAllowedActions: Boolean
        get() = contextMenuView.allowedActions.isNotEmpty()

    /**
     * Records whether the menu is currently shown, so repeated emissions with the same state do
     * nothing.
     */
    private val selectorActive = AtomicBoolean(false)
    private lateinit var contextMenuModel: ContextMenuViewModel
    private var selectorsDisposable by Delegates2.nullable<Disposable>()

    private lateinit var contextMenuPositionHelper: ContextMenuPositionHelper

    init {
        inflate(context, R.layout.context_menu_container_view_reader2, this)
        contextMenuView.onActionClickListener = { onActionClickListener?.invoke(it) }
    }

    private fun hideContextMenu() {
        // With no allowed actions the menu is never shown, so both hide and show return after a
        // warning and leave selectorActive unchanged.
        if (!hasAllowedActions) {
            val priority = Logger.Priority.WARNING
            if (priority >= Logger.minPriority) {
                Logger.log(priority, "ContextMenuContainerView", "No allowed context menu actions to hide", null)
            }
            return
        }
        selectorActive.set(false)
        hide(contextMenuView)
    }

    private fun showContextMenu(selection: Selection) {
        if (!hasAllowedActions) {
            val priority = Logger.Priority.WARNING
            if (priority >= Logger.minPriority) {
                Logger.log(priority, "ContextMenuContainerView", "No allowed context menu actions to show", null)
            }
            return
        }
        selectorActive.set(true)
        // The helper computes x and y from the selection, the menu view and the selector height;
        // the menu is moved there before its 150 ms fade-in.
        val targetLocation =
            contextMenuPositionHelper.calculateMenuLocation(selection, contextMenuView, selectorHeight)
        contextMenuView.x = targetLocation.x
        contextMenuView.y = targetLocation.y
        fade(contextMenuView, true, 150L)
    }

    fun bind(contextMenuModel: ContextMenuViewModel, webViewManager: WebViewManager) {
        contextMenuPositionHelper = ContextMenuPositionHelper(webViewManager)
        this.contextMenuModel = contextMenuModel
        contextMenuView.viewModel = contextMenuModel
    }

    fun subscribe() {
        // Nothing to subscribe to until bind() has been called
        if (!::contextMenuModel.isInitialized) return
        // defer reads markersSource only when subscribed. An error becomes Selection.EMPTY, which
        // ends this stream, and each non-empty selection is bound into the menu and made visible
        // on the main thread.
        val selectorChanges = Flowable.defer { contextMenuModel.markersSource }
            .onErrorReturn { Selection.EMPTY }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                if (it != Selection.EMPTY) {
                    contextMenuView.bindSelection(it)
                    show(contextMenuView)
                }
            }
        val textSelectionChanges =
            contextMenuModel.selectionChanges.distinctUntilChanged()
        // combineLatest waits until both streams have emitted once, then pairs their latest
        // values; the text-selection value only triggers re-evaluation. For example, a non-empty
        // marker selection while selectorActive is false calls showContextMenu, and the next
        // emission with the same state returns early.
        selectorsDisposable = selectorChanges.combineLatest(
            textSelectionChanges
        ).doOnCancel { hideContextMenu() }
            .doOnNext { (selection, _) ->
                // Menu is visible only while a non-empty selection exists
                val isActive = selection != Selection.EMPTY
                if (isActive == selectorActive.get())
                    return@doOnNext
                when (isActive) {
                    true -> showContextMenu(selection)
                    else -> hideContextMenu()
                }
            }.subscribe()
    }

    fun clearSubscriptions() {
        selectorsDisposable = null
    }

    companion object
}
