/*
 * Shows a root screen supplied by the hosting activity, keyed by that screen's title.
 */
package app.navigation5

import app.fragment.FragmentScreen2
import app.screen.Screen2
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RootScreenFragment : BaseHiltFragment() {

    /**
     * The hosting activity must implement this, because rootProvider casts to it on every access
     * and throws ClassCastException otherwise.
     */
    interface RootScreenProvider {
        fun getScreenProvider(): FragmentScreen2
    }

    // The hosting activity supplies the root screen.
    private val rootProvider: FragmentScreen2
        get() = (requireActivity() as RootScreenProvider).getScreenProvider()

    override fun getScreenKey() = rootProvider.title

    override fun createStartScreen(): Screen2 = rootProvider
}
