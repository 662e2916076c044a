/*
 * Hosts the root showcase Compose screen and feeds it two flows: a stream of one-shot selection
 * events and a nullable selected state. Lifecycle hooks and onResume write to these flows, while
 * the Compose content only reads their read-only views. newInstance stores the content type
 * argument, which nothing here reads.
 */
package showcase.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.lanvivan.common.logger.Logger
import com.lanvivan.showcase.presentation.root.RootShowcaseScreen
import dagger.hilt.android.AndroidEntryPoint
import app.navigation5.FragmentCallbacks
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import app.theme.LanvivanTheme

@AndroidEntryPoint
class ShowcaseFragment2 : HiltSupportFragment(), FragmentCallbacks {

    /**
     * The extra buffer lets emit return without suspending while up to 10 events wait for slow
     * collectors; with no collectors, events are dropped.
     */
    private val selection = MutableSharedFlow<Unit>(extraBufferCapacity = 10)
    private val selectionFlow: SharedFlow<Unit> = selection.asSharedFlow()
    /**
     * Starts as null, meaning no hook and no onResume call has written it yet.
     */
    private val selectedFlow = MutableStateFlow<Boolean?>(null)
    private val selectedState: StateFlow<Boolean?> = selectedFlow.asStateFlow()

    override fun onResumeHooks() {
        val priority = Logger.Priority.DEBUG
        // Logs only when DEBUG is at or above the logger's current minimum priority.
        if (priority >= Logger.minPriority) {
            Logger.log(priority, "ShowcaseFragment2", "onUnselected()", null)
        }
        selectedFlow.value = false
    }

    override fun onPauseHooks() {
        FragmentCallbacks.Dispatcher.dispatchPause(this)
        val priority = Logger.Priority.DEBUG
        if (priority >= Logger.minPriority) {
            Logger.log(priority, "ShowcaseFragment2", "onSelected()", null)
        }
        selectedFlow.value = true
    }

    override fun onStopHooks() {
        // launchWhenStarted holds the emit until the view lifecycle reaches STARTED and cancels it
        // when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            selection.emit(Unit)
        }
    }

    override fun onCreateHooks() {}

    override fun onDestroyHooks() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            LanvivanTheme {
                RootShowcaseScreen(selectionFlow, selectedState)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs after super.onResume, so any value written during the base class's resume is
        // replaced with true.
        selectedFlow.value = true
    }

    companion object {
        private const val EXTRA_CONTENT_TYPE = "content_type_extra"
        fun newInstance(contentType: String?) : ShowcaseFragment2 {
            val fragment = ShowcaseFragment2()
            val arguments = Bundle().apply {
                putString(EXTRA_CONTENT_TYPE, contentType)
            }
            fragment.arguments = arguments
            return fragment
        }
    }
}
