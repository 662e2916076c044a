/*
 * Shows the conductor screen in Compose, driven by a view model scoped to this fragment. onCreate
 * starts the view model's AI-enabled observation. The composed content collects state only while
 * the lifecycle is at least started, and the retry action calls restart. The root view pads itself
 * for the system bars and the keyboard, then consumes the insets.
 */
package com.lanvivan.conductor.impl.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.theme.LanvivanTheme
import conductor.alice.ConductorScreen
import conductor.alice.ConductorViewModel
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.conductor.api.presentation.navigation.LansaLixParams
import com.lanvivan.core.ui.utils.getSystemBarsInsets
import com.lanvivan.core.ui.utils.updatePaddings
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ConductorFragment : ComponentFragmentCompatBase() {

    companion object {

        fun newInstance(params: LansaLixParams?): Fragment {
            return ConductorFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("EXTRA_BOOK_CHARACTERS", params)
                }
            }
        }
    }

    @Inject
    lateinit var analytics: EvgenAnalytics

    /**
     * viewModels() keeps the view model across configuration changes. onCreate runs again on each
     * recreation, so observeAiEnabled is called again on the same instance.
     */
    private val viewModel: ConductorViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.observeAiEnabled()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                LanvivanTheme {

                    // Each new state value recomposes ConductorScreen. Collection pauses while the
                    // fragment is below started.
                    val state by viewModel.state.collectAsStateWithLifecycle()

                    ConductorScreen(state = state, onRetryClick = { viewModel.restart() })
                }
            }

            // The listener pads the top by the system bar inset and the bottom by the keyboard (ime) inset
            // type, leaving left and right padding as they were.
            ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->

                val bottomInsets = insets.getInsets(WindowInsetsCompat.Type.ime())

                // For example, a 24 px status bar and an open 300 px keyboard give top padding 24
                // and bottom 300. With the keyboard closed the ime bottom is 0, so no bottom
                // padding is added for the navigation bar.
                v.updatePaddings(
                    v.paddingLeft,
                    insets.getSystemBarsInsets().top,
                    v.paddingRight,
                    bottomInsets.bottom
                )

                // Returning CONSUMED stops these insets from being dispatched further to the
                // view's children.
                WindowInsetsCompat.CONSUMED
            }
        }
    }
}
