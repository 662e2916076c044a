/*
 * Shows debug panel screens as a stack of child views: the info view at the bottom, with logs,
 * custom screens and a filter-options dialog pushed above it. While attached, a back-press
 * callback on the view tree's dispatcher closes an open filter dialog; otherwise it pops a screen
 * and tells onBackButtonClicked whether anything was popped. showGeneralInfo resets the children
 * to the info view alone, and showLogs builds a LogsViewModel with its own main-thread scope. A
 * screen must be pushed before a back press or dismissDialog, since peek on an empty Stack throws
 * EmptyStackException.
 */
package debug.panel

import android.content.Context
import android.text.SpannedString
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ViewTreeOnBackPressedDispatcherOwner
import androidx.core.graphics.Insets
import app.logs2.LogWriter
import app.support.getColorRes
import app.support.getStringRes
import app.ui.models.CustomScreenUiModel
import app.ui.models.DividerItem
import app.ui.models.LogDisplayModel
import com.yandex.plus.core.debug.panel.R as DebugPanelResources
import com.yandex.plus.core.debug.panel.api.data.DebugPanelInfoItem
import com.yandex.plus.home.core.design.system.R
import debug.panel.mappers.LogsMapper
import debug.panel.ui.BackPressedCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import logs.viewmodel.FilterOptionsView
import logs.viewmodel.InfoView
import logs.viewmodel.LogDetailsFilter
import logs.viewmodel.LogsPanelView
import logs.viewmodel.LogsScreen
import logs.viewmodel.LogsViewModel
import plus.debug.logs.LogTitleFormatter
import plus.debug.logs.LogsPresenter
import plus.debug.resources.AndroidResourceProvider
import java.util.Stack

internal class DebugPanelView(
    context: Context,
    private val insets: Insets,
    private val logsFileManager: LogWriter,
    private val onAdditionalDataClicked: (String) -> Unit,
    private val onLogsClicked: () -> Unit,
    private val onClearLogsClicked: () -> Unit,
    private val onCloseButtonClicked: () -> Unit,
    private val onBackButtonClicked: (Boolean) -> Unit,
) : FrameLayout(context), LogsPanelView {
    /**
     * The top entry is the screen in front; the entries and the actual children can differ after
     * showGeneralInfo or popScreen.
     */
    private val screenStack = Stack<View>()
    /**
     * Created enabled, so while registered it takes every back press from the dispatcher.
     */
    private val backPressedCallback = BackPressedCallback(true) {
        when (screenStack.peek()) {
            is FilterOptionsView -> dismissDialog()
            else -> onBackButtonClicked(popScreen())
        }
    }

    private val generalInfoMapper = LogDetailsFilter()
    private val dataMapper = LogsPresenter(AndroidResourceProvider(context))
    private val customScreenFactory = LogsMapper()
    private val customScreenMapper = LogTitleFormatter()

    private val infoView by lazy {
        InfoView(
            context = context,
            insets = insets,
            onAdditionalDataClicked = onAdditionalDataClicked,
            onLogsClicked = onLogsClicked,
            onCloseButtonClicked = onCloseButtonClicked,
        )
    }

    init {
        setBackgroundColor(getColorRes(R.color.home_sdk_semantic_bg_primary_page))
        isClickable = true
        isFocusable = true
    }

    /**
     * Does not remove the previous view, so lower screens stay as children beneath the new one
     * until popScreen or showGeneralInfo clears them.
     */
    private fun pushScreen(view: View) {
        screenStack.push(view)
        addView(view)
    }

    override fun showFilterOptions(
        items: List<DebugPanelInfoItem.DebugPanelFilterOptionItem>,
        onCheckboxClicked: (CheckboxType, Boolean) -> Unit,
        onConfirm: (List<CheckboxType>) -> Unit,
        onReset: () -> Unit,
        onDismiss: () -> Unit,
    ) {
        // Closes any open dialog first, so at most one filter dialog is ever on top.
        dismissDialog()
        // Each callback runs the caller's action, then onDismiss, then removes the dialog.
        val filterOptionsView = FilterOptionsView(
            context = context,
            items = items,
            onItemChecked = onCheckboxClicked,
            onConfirm = { list ->
                onConfirm(list)
                onDismiss()
                dismissDialog()
            },
            onReset = {
                onReset()
                onDismiss()
                dismissDialog()
            },
            onDismiss = {
                onDismiss()
                dismissDialog()
            },
        )
        pushScreen(filterOptionsView)
    }

    override fun dismissDialog() {
        val top = screenStack.peek()
        // Does nothing unless the front screen is the filter dialog, so a back press handled here
        // never pops a real screen.
        if (top is FilterOptionsView) {
            removeView(screenStack.pop())
        }
    }

    fun showScreen(screen: CustomScreenUiModel) {
        // The factory result is cast to View; a non-View result throws ClassCastException.
        pushScreen(screen.factory.createScreen(context) as View)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // If no dispatcher owner is found up the view tree, back presses are not handled here.
        ViewTreeOnBackPressedDispatcherOwner.get(this)?.onBackPressedDispatcher?.addCallback(backPressedCallback)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregistering on detach stops the callback from handling presses after the view leaves
        // the window.
        backPressedCallback.remove()
    }

    fun showGeneralInfo(state: LogsContract.InfoState) {
        // Drops only the top entry, for example stack [info, logs] becomes [info].
        if (screenStack.size > 1) {
            screenStack.pop()
        }
        // On the first call the stack is empty, so the info view becomes its bottom entry.
        if (screenStack.isEmpty()) {
            screenStack.push(infoView)
        }
        // Replaces every child with the info view alone, whatever the stack still holds.
        removeAllViews()
        addView(infoView)
        infoView.setItems(buildInfoItems(state))
    }

    fun showLogs(state: LogsContract.LogsState) {
        // A new scope on every call, handed to both the view model and the LogsScreen.
        val scope = CoroutineScope(Dispatchers.Main + Job())
        val viewModel = LogsViewModel(
            state = state,
            scope = scope,
            dataMapper = dataMapper,
            generalInfoMapper = generalInfoMapper,
            customScreenFactoryMapper = customScreenFactory,
            logsFileManager = logsFileManager,
            onClearLogsClicked = onClearLogsClicked,
        )
        pushScreen(LogsScreen(context, this, scope, viewModel, insets, onBackButtonClicked))
    }

    /**
     * Order: general-info divider, formatted general info, logs divider, one logs entry, then a
     * divider and the additional entries only when there are any.
     */
    private fun buildInfoItems(state: LogsContract.InfoState): List<Any> {
        return mutableListOf<Any>().apply {
            getStringRes(DebugPanelResources.string.plus_sdk_debug_panel_general_information_title)
                .let { add(DividerItem(it, it)) }
            // common
            addAll(customScreenMapper.format(state.generalInfo))
            // logs
            getStringRes(DebugPanelResources.string.plus_sdk_debug_panel_logs_screen_title)
                .let { add(DividerItem(it, it)) }

            getStringRes(DebugPanelResources.string.plus_sdk_debug_panel_general_screen_logs_item_title)
                .let {
                    // The same title serves as both the plain and the spanned text.
                    add(LogDisplayModel(it, SpannedString(it)))
                }
            // additional
            if (state.additionalData.isNotEmpty()) {
                getStringRes(DebugPanelResources.string.plus_sdk_debug_panel_specified_information_title)
                    .let { add(DividerItem(it, it)) }
                addAll(state.additionalData)
            }
        }
    }

    /**
     * Returns false and changes nothing when at most one screen remains, so the bottom screen is
     * never popped here. With [info, logs], it clears the children, pops logs, re-adds info and
     * returns true.
     */
    private fun popScreen(): Boolean {
        return (screenStack.size > 1).also {
            if (it) {
                // After the pop, the screen now on top of the stack is shown.
                removeAllViews()
                screenStack.pop()
                addView(screenStack.peek())
            }
        }
    }
}
