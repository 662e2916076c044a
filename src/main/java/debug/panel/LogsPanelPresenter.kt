/*
 * Connects the debug panel view to `LogsPanelViewModel`. The view's click callbacks forward to
 * view-model actions. While the view is attached to a window, a coroutine collects the view
 * model's state and renders each value. The coroutine is launched on attach and its scope is
 * cancelled on detach, so rendering only happens while the view is on screen.
 */
package debug.panel

import android.content.Context
import android.view.View
import androidx.core.graphics.Insets
import app.logs2.DebugPanelViewController
import app.logs2.LogWriter
import app.support.cancelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

public class LogsPanelPresenter(
    context: Context,
    private val viewModel: LogsPanelViewModel,
    insets: Insets,
    dispatcher: CoroutineDispatcher,
    logsFileManager: LogWriter,
) : DebugPanelViewController, View.OnAttachStateChangeListener {

    /**
     * Callbacks are method references to this presenter, so each view event maps to exactly one
     * view-model call below.
     */
    override val view: DebugPanelView =
        DebugPanelView(
            context,
            insets,
            logsFileManager,
            onAdditionalDataItemClicked = ::onAdditionalDataClicked,
            onLogLevelItemClicked = ::onLogsClicked,
            onClearLogsButtonClicked = ::onClearLogsClicked,
            onCloseButtonClicked = ::onCloseButonClicked,
            onPanelBackButtonClicked = ::onBackButtonClicked,
        )

    /**
     * A dedicated Job gives this presenter its own scope, so cancelling it on detach does not
     * affect other coroutines on the dispatcher.
     */
    private val scope: CoroutineScope = CoroutineScope(dispatcher + Job())

    init {
        view.addOnAttachStateChangeListener(this)
    }

    fun onAdditionalDataClicked(id: String) {
        viewModel.openAdditionalData(id)
    }

    /**
     * Back on a custom screen returns to the panel; on any other screen it closes the panel.
     */
    fun onBackButtonClicked(isCustomScreen: Boolean) {
        if (isCustomScreen) showLogsPanel()
        else onCloseButonClicked()
    }

    fun showLogsPanel() {
        viewModel.showPanel()
    }

    fun onClearLogsClicked() {
        viewModel.clearLogs()
    }

    fun onCloseButonClicked() {
        viewModel.close()
    }

    fun onLogsClicked() {
        viewModel.openLogs()
    }

    /**
     * The `when` covers the three `LogsContract` states, each with its own view method.
     */
    private fun render(state: LogsContract) {
        when (state) {
            is LogsContract.GeneralInfo -> view.showGeneralInfo(state)
            is LogsContract.CustomScreen -> view.showScreen(state.screen)
            is LogsContract.LogsState -> view.showLogs(state)
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        // Collection starts only once the view is in a window, so no state is rendered into a
        // detached view.
        scope.launch {
            viewModel.observeState().collect { state ->
                render(state)
            }
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        // Stops the state collection launched on attach.
        scope.cancelScope()
    }
}
