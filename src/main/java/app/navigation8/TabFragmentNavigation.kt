/*
 * Switches between tab fragments in one container of a fragment's child FragmentManager. It
 * detaches every fragment and then attaches or adds the requested one, all in a single
 * reordering-allowed transaction. Unlike BaseFragmentNavigator, it keeps no cache or saved states
 * of its own. Detached fragments stay in the manager and are found again by their tag.
 */
package app.navigation8

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import com.yandex.messaging.navigation.lib.Screen
import javax.inject.Inject
import util.Assertions

class TabFragmentNavigation @Inject constructor(
    private val activity: Activity,
    fragment: Fragment,
    containerProvider: () -> FragmentContainerView,
) {

    /**
     * Read only when a new fragment is added, so the view may be created after this object.
     */
    private val container: FragmentContainerView by lazy(containerProvider)

    private val fragmentManager: FragmentManager = fragment.childFragmentManager

    private val fragmentFactory: FragmentFactory = fragmentManager.fragmentFactory

    private fun getContainerId(): Int = container.id

    private fun instantiateScreen(screen: Screen): Fragment {
        val cachedFragment = fragmentFactory.instantiate(
            activity.classLoader,
            screen.className
        )
        return cachedFragment
    }

    private fun isScreenShown(screen: Screen): Boolean =
        fragmentManager.findFragmentByTag(screen.key)?.isVisible ?: false

    fun showTab(screen: Screen, args: Bundle) {

        val key = screen.key
        // Checked first, because a commit or a change of arguments after state saving would throw.
        // The request is reported and dropped.
        if (fragmentManager.isStateSaved) {
            if (!Assertions.isSuppressed()) {
                Assertions.fail("TabFragmentNavigation: FragmentManager has already saved its state")
            }
            return
        }

        // Flushes earlier commits, so the tag lookup and the visibility check below see the latest
        // tab.
        fragmentManager.executePendingTransactions()

        if (isScreenShown(screen)) {
            return
        }

        // The manager acts as the cache. A new instance is made only for a key that has no
        // fragment in it.
        val fragment = fragmentManager.findFragmentByTag(key) ?: instantiateScreen(screen)

        fragment.arguments = args
        fragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .apply {
                // Detaches every fragment in the manager, the target included, so only the target
                // is attached once the transaction runs.
                fragmentManager.fragments.forEach { otherFragment ->
                    detach(otherFragment)
                }
            }
            .apply {
                // A detached fragment is reattached, a new one is added, and one that is already
                // attached is attached again after the detach above.
                if (fragment.isDetached || fragment.isAdded) {
                    attach(fragment)
                } else if (!fragment.isAdded) {
                    add(getContainerId(), fragment, key)
                }
            }
            .commit()
    }
}
