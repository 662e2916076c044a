/*
 * Shows the search screen as a Compose view, with a bottom-bar flag and optional search params
 * stored in the fragment arguments. The view model hears of visibility through onStart and onStop.
 * Once the view exists, two streams are collected. Query error events are shown through
 * ErrorReporter. Navigation events from the event bus hide the keyboard and go to
 * handleNavigationEvent.
 */
package search.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.collectors.eventChannel
import errors.ErrorReporter
import app.navigation5.NavigationEvent
import app.theme.AppTheme
import com.lanvivan.core.model.params.SearchParams
import app.view.ViewUtils
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.search.ui.Search2ViewModel
import com.lanvivan.feature.search.ui.Search2Screen
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class Search2Fragment : BaseFragment() {

    private val viewModelLazy by viewModels<Search2ViewModel>()

    @Inject
    lateinit var flagsManager: FlagsManager

    companion object {

        fun newInstance(
            isScreenInBottomBar: Boolean,
            params: SearchParams?,
        ): Search2Fragment {
            // Arguments are set before the fragment is attached, so onCreateView can read the
            // bottom-bar flag from them.
            return Search2Fragment().apply {
                arguments =
                    Bundle().apply {
                        putBoolean("IS_SCREEN_IN_BOTTOM_BAR_KEY", isScreenInBottomBar)
                        putParcelable("EXTRA_PARAMS", params)
                    }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // With no arguments, the screen counts as not in the bottom bar, so it renders whatever
        // the flag says.
        val openAsStub = arguments?.getBoolean("IS_SCREEN_IN_BOTTOM_BAR_KEY") ?: false
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // The flag starts as false until the flow emits. A bottom-bar instance shows
                    // nothing at first, and stays blank while the flag is off.
                    val featureFlagEnabled by flagsManager.observeFlag(FlagsManager.Flag.SEARCH_IN_TAB_ENABLED)
                        .collectAsStateWithLifecycle(false, lifecycle)
                    // The check runs again each time the flag changes, so the screen can appear or
                    // disappear while it is shown.
                    if (featureFlagEnabled || !openAsStub) {
                        Search2Screen(openAsStub, viewModel = viewModelLazy)
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        viewModelLazy.onScreenShown()
    }

    override fun onStop() {
        // Hidden is reported before super.onStop, the reverse of the order in onStart.
        viewModelLazy.onScreenHidden()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The scope belongs to the view lifecycle, so collecting stops when the view is destroyed
        // and starts again with a new view.
        viewLifecycleOwner.lifecycleScope.launch { observeNavigationEvents() }
        // Any navigation event hides the keyboard and drops focus so the input does not keep it on
        // the next screen, then goes to the router.
        eventChannel(viewModelLazy.eventBus) { event ->
            if (event is NavigationEvent) {
                ViewUtils.hideKeyboard(view)
                view.clearFocus()
                handleNavigationEvent(event)
            }
            false
        }
    }

    private suspend fun observeNavigationEvents() {
        viewModelLazy.queryEvents.collect { event ->
            when (event) {
                is Search2ViewModel.ViewEvent.Error -> {
                    // Events are collected only while the view exists, so the fragment is attached
                    // when requireContext runs.
                    ErrorReporter.showError(
                        requireContext(),
                        event.throwable,
                    )
                }
            }
        }
    }
}
