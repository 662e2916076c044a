/*
 * Hosts showcase content in a Hilt-injected fragment whose start screen comes from the series
 * navigator's genre route. The content type travels in the fragment arguments: newInstance stores
 * it and createStartScreen reads it back. Of the lifecycle hooks, only the stop hook does any
 * work; the others are empty.
 */
package showcase.ui

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import app.navigation5.FragmentCallbacks
import javax.inject.Inject
import app.navigation.SeriesNavigator
import app.screen.Screen2

@AndroidEntryPoint
class ShowcaseContainerFragment : HiltBaseFragment(), FragmentCallbacks {
    @Inject
    lateinit var showcaseGraph: SeriesNavigator

    override fun getScreenKey(): String = "ShowcaseContainerFragment"

    override fun createStartScreen(): Screen2 {
        // The null-safe read means a fragment created without newInstance starts with a null
        // content type.
        return showcaseGraph.navigateToGenre(arguments?.getString(EXTRA_CONTENT_TYPE))
    }

    companion object {
        private const val EXTRA_CONTENT_TYPE = "content_type_extra"
        fun newInstance(
            contentType: String?,
        ): ShowcaseContainerFragment {
            val fragment = ShowcaseContainerFragment()
            val arguments = Bundle().apply {
                putString(EXTRA_CONTENT_TYPE, contentType)
            }
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * dispatchCreate runs each time the stop hook fires.
     */
    override fun onStopHooks() {
        FragmentCallbacks.Dispatcher.dispatchCreate(this)
    }

    override fun onCreateHooks() {}

    override fun onResumeHooks() {}

    override fun onPauseHooks() {}

    override fun onDestroyHooks() {}
}
