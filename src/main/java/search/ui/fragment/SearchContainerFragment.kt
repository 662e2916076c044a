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

    override val screenTag: String = "SearchContainerFragment"

    override fun createRootScreen(): Screen2 {
        return searchGraph.screenFor(root = true)
    }

    override fun onStopHooks() {
        super.onStopHooks()
        // Each stop resets the stack to its root, so returning to this container starts from the
        // root search screen.
        navigateToRoot()
    }
}
