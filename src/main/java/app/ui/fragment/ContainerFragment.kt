/*
 * Gives a fragment its own nested navigation stack. A container looked up in ciceroneHolder by the
 * subclass's screen key supplies the router and navigator holder, and a ChildFragmentNavigator
 * places child fragments in R.id.container_fragment. The navigator is attached in onResume and
 * removed in onPause. onViewCreated opens the start screen only when there is no saved state and
 * nothing is yet stored under the key.
 */
package app.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.lanvivan.architecture.R
import app.deeplink.KeyValueStore
import app.navigation.fragment.ChildFragmentNavigator
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.Screen
import tags.TagContainer
import javax.inject.Inject

abstract class ContainerFragment : Fragment(R.layout.fragment_container) {

    @Inject
    lateinit var ciceroneHolder: KeyValueStore

    private fun createCicerone(fragment: ContainerFragment): TagContainer {
        return fragment.ciceroneHolder.get(fragment.getScreenKey())
    }

    /**
     * Resolved on first use, so ciceroneHolder must already be injected before getRouter() or any
     * lifecycle callback reads it.
     */
    private val cicerone: TagContainer by lazy { createCicerone(this) }

    fun getRouter(): Router = cicerone.router

    private val navigator: ChildFragmentNavigator by lazy { createNavigator(this) }

    private fun createNavigator(fragment: ContainerFragment): ChildFragmentNavigator =
        ChildFragmentNavigator(fragment, R.id.container_fragment)

    protected fun detachNavigator() {
        cicerone.navigatorHolder.removeNavigator()
    }

    protected abstract fun getScreenKey(): String

    abstract fun createStartScreen(): Screen

    override fun onPause() {
        cicerone.navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        cicerone.navigatorHolder.setNavigator(navigator)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Checked before getRouter() runs, because the lazy lookup below may itself put a
        // container under this key.
        val alreadyExist = ciceroneHolder.contains(getScreenKey())
        if (savedInstanceState == null && !alreadyExist) {
            getRouter().newRootScreen(createStartScreen())
        }
        if (alreadyExist) {
            ciceroneHolder.clear()
        }
    }
}
