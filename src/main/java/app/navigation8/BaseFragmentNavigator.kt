/*
 * Shows one screen at a time in a single container of a fragment's child FragmentManager,
 * replacing whatever is there. Fragment instances are cached per screen key and reused. Before
 * each switch, the outgoing fragment's instance state is saved under its key, so going back to a
 * screen restores it. saveState and restoreState carry those per-key states through a Bundle.
 * restoreState clears the map first, so calling it after navigation has started discards the
 * states saved so far.
 */
package app.navigation8

import android.app.Activity
import android.os.Bundle
import android.widget.FrameLayout
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import app.navigation3.BaseMessengerFragment
import chat.navigation.createScreen
import chatlist.ChatListSlot
import chatlist.ChatInfoRouteParams
import com.yandex.messaging.navigation.lib.Screen
import com.yandex.messaging.ui.settings.SettingsComposeFragment
import com.yandex.messaging.ui.threadlist.ThreadListArguments
import com.yandex.messaging.ui.threadlist.ThreadListActivityDelegate
import messenger.profile.ui.ChatReloadRequest
import util.Assertions

abstract class BaseFragmentNavigator(
    private val activity: Activity,
    fragment: Fragment,
    containerProvider: () -> FrameLayout,
) {

    companion object

    /**
     * Resolved on first use, so the container view may be created after this navigator. Every
     * transaction targets its view id.
     */
    private val container: FrameLayout by lazy(containerProvider)

    private val fragmentManager: FragmentManager = fragment.childFragmentManager

    /**
     * Instances reused by showScreen, keyed by screen key. Entries are never removed here.
     */
    private val fragments: MutableMap<String?, Fragment?> = mutableMapOf()

    /**
     * Saved instance state per screen key, applied to a fragment before it is shown again.
     */
    private val savedStates: MutableMap<String?, Fragment.SavedState?> = mutableMapOf()

    private val fragmentFactory: FragmentFactory = fragmentManager.fragmentFactory

    private fun containerView(): FrameLayout = container

    private fun getContainerId(): Int = containerView().id

    private fun instantiateScreen(screen: Screen): Fragment {
        val cachedFragment = fragmentFactory.instantiate(
            activity.classLoader,
            screen.className
        )
        fragments[screen.key] = cachedFragment
        return cachedFragment
    }

    private fun isScreenVisible(screen: Screen): Boolean =
        fragmentManager.findFragmentByTag(screen.key)?.isVisible ?: false


    /**
     * Looks up whatever occupies the container and keys its state with createScreen on its class
     * and a null argument, the same call the open methods use to build their screens. Does nothing
     * when the container is empty.
     */
    private fun saveFragmentState() {
        fragmentManager.findFragmentById(getContainerId())?.let { currentFragment ->
            val currentScreen = createScreen(currentFragment::class, null)
            savedStates[currentScreen.key] = fragmentManager.saveFragmentInstanceState(currentFragment)
        }
    }

    protected fun showScreen(
        screen: Screen,
        args: Bundle,
        isPrimaryScreen: Boolean = false
    ) {
        // A screen that is already visible is not replaced. Only a primary request notifies a
        // visible BaseMessengerFragment through onReady, as when navigateToArguments is called
        // with foreground true.
        if (isScreenVisible(screen)) {
            if (isPrimaryScreen) {
                val visibleFragment = fragmentManager.findFragmentByTag(screen.key)
                if (visibleFragment is BaseMessengerFragment<*>) {
                    visibleFragment.onReady()
                }
            }
            return
        }
        // Committing after the manager has saved its state would throw, so the request is
        // reported, unless assertions are suppressed, and then dropped.
        if (fragmentManager.isStateSaved) {
            if (!Assertions.isSuppressed()) {
                Assertions.fail("BaseFragmentNavigator: FragmentManager has already saved its state")
            }
            return
        }

        val key = screen.key
        val fragment = fragments[key] ?: instantiateScreen(screen)

        fragment.arguments = args
        // Restores the state captured the last time this screen was replaced. The state has to be
        // set before the fragment is added by the transaction below.
        savedStates[key]?.let {
            fragment.setInitialSavedState(it)
        }
        // Runs before replace, while the outgoing fragment is still in the manager, which saving
        // its instance state requires.
        saveFragmentState()

        fragmentManager.beginTransaction()
            .replace(getContainerId(), fragment, key)
            .commit()
    }

    fun navigateToArguments(arguments: ChatInfoRouteParams, foreground: Boolean) {
        showScreen(createScreen(ChatListSlot::class, null), arguments.toBundle(), foreground)
    }

    fun openSettingsScreen(arguments: ChatReloadRequest) {
        showScreen(createScreen(SettingsComposeFragment::class, null), arguments.toBundle())
    }

    fun openThreadList(arguments: ThreadListArguments, isPrimaryScreen: Boolean) {
        showScreen(createScreen(ThreadListActivityDelegate::class, null), arguments.asBundle(), isPrimaryScreen)
    }

    fun restoreState(state: Bundle?) {
        if (state == null) return

        savedStates.clear()
        // Example: a key "state#_K" written by saveState is stored back under K. Keys without the
        // "state#" prefix are ignored.
        state.keySet()
            .filter { it.startsWith("state#") }
            .forEach { key ->
                val fragmentKey = key.removePrefix("state#_")
                savedStates[fragmentKey] = BundleCompat.getParcelable(
                    state,
                    key,
                    Fragment.SavedState::class.java
                )
            }
    }

    fun saveState(outState: Bundle) {
        // Captures the fragment currently shown first, so the bundle holds its state as well as
        // earlier ones. Null entries are skipped.
        saveFragmentState()
        savedStates.forEach { (key, savedState) ->
            savedState?.let {
                outState.putParcelable("state#_$key", it)
            }
        }
    }


}
