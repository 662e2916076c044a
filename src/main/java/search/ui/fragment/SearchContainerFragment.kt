/*
 * Hosts search as a container screen. Its start screen comes from the injected SearchGraph, built
 * with true and null. Most lifecycle hooks do nothing. Each stop calls the router's backTo with
 * null.
 */
package search.ui.fragment

import app.navigation5.FragmentCallbacks
import app.screen.Screen2
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import screen.routing.SearchGraph

@AndroidEntryPoint
class SearchContainerFragment : BaseScreenFragment(), FragmentCallbacks {

    @Inject
    lateinit var searchGraph: SearchGraph

    companion object {}

    override fun getScreenKey(): String = "SearchContainerFragment"

    override fun createStartScreen(): Screen2 {
        return searchGraph.searchScreen(true, null)
    }

    override fun onCreateHooks() {}

    override fun onResumeHooks() {}

    override fun onPauseHooks() {}

    override fun onDestroyHooks() {}

    override fun onStopHooks() {
        getRouter().backTo(null)
    }
}
