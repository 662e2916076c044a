/*
 * Declares navigation over a back stack of Screen entries: querying the stack, saving and
 * restoring it through a Bundle, and navigating forward, replacing, or going up to a destination.
 * UnsupportedNavigator implements the contract without navigating. Most of its members call
 * Assertions.fail unless assertions are disabled, and then return false, zero or nothing.
 * backStack and hasState always throw.
 */
package chat.navigation

import android.os.Bundle
import com.yandex.messaging.navigation.lib.NavOptions
import com.yandex.messaging.navigation.lib.Screen
import util.Assertions

interface Navigator {

    fun canGoBack(): Boolean

    val backStack: List<Screen>

    val backStackSize: Int

    fun saveState(outState: Bundle)

    fun hasState(key: String): Boolean

    fun restoreState(inState: Bundle?)

    fun navigateUpTo(destination: Screen, args: Bundle? = null): Boolean

    fun navigate(destination: Screen, args: Bundle? = null, navOptions: NavOptions? = null)

    fun replace(destination: Screen, args: Bundle?)

    object UnsupportedNavigator : Navigator {

        // This throws whatever the Assertions state is, so callers must not read it on this
        // object.
        override val backStack: List<Screen>
            get() = throw IllegalStateException("unsupported operation")

        override fun canGoBack(): Boolean {
            if (!Assertions.isDisabled()) {
                Assertions.fail("unsupported operation")
            }
            // Reached when assertions are disabled or fail returns, so callers see no way back.
            return false
        }

        override fun navigateUpTo(destination: Screen, args: Bundle?): Boolean {
            if (!Assertions.isDisabled()) {
                Assertions.fail("unsupported operation")
            }
            return false
        }

        override fun navigate(destination: Screen, args: Bundle?, navOptions: NavOptions?) {
            if (Assertions.isDisabled()) return
            Assertions.fail("unsupported operation")
        }

        override fun replace(destination: Screen, args: Bundle?) {
            if (Assertions.isDisabled()) return
            Assertions.fail("unsupported operation")
        }

        override val backStackSize: Int
            get() {
                if (!Assertions.isDisabled()) {
                    Assertions.fail("unsupported operation")
                }
                // Reports an empty stack, so size-based checks find nothing to pop.
                return 0
            }

        override fun saveState(outState: Bundle) {
            if (Assertions.isDisabled()) return
            Assertions.fail("unsupported operation")
        }

        override fun hasState(key: String): Boolean {
            // Like backStack, this throws even with assertions disabled.
            throw IllegalStateException("unsupported operation")
        }

        override fun restoreState(inState: Bundle?) {
            if (Assertions.isDisabled()) return
            Assertions.fail("unsupported operation")
        }
    }

}
