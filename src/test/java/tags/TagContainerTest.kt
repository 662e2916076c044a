/*
 * Checks that a command sent through the container's router reaches the navigator set in its
 * holder: navigateTo arrives as one Forward command carrying the same screen. The navigator only
 * records the commands. The main looper is run before the checks, so any delivery queued there has
 * happened.
 */
package tags

import android.os.Looper
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class TagContainerTest {

    @Test
    fun routerCommandsReachTheNavigatorSetInTheHolder() {
        val container = TagContainer.create()
        val applied = mutableListOf<Command>()
        container.navigatorHolder.setNavigator(object : Navigator {
            override fun applyCommands(commands: Array<out Command>) {
                applied += commands
            }
        })

        container.router.navigateTo(object : Screen {
            override val screenKey: String = "shelf"
        })
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one batch of one command is expected; a repeat or an extra command would change
        // the size.
        assertEquals(1, applied.size)
        assertTrue(applied[0] is Forward)
        assertEquals("shelf", (applied[0] as Forward).screen.screenKey)
    }
}
