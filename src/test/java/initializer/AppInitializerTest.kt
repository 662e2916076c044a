/*
 * Checks that AppInitializer runs its steps in the set's order and passes each the same
 * application. A second initialize call must run nothing again.
 */
package initializer

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppInitializerTest {

    @Test
    fun `runs every step once with the application, however often it is called`() {
        val app = RuntimeEnvironment.getApplication()
        val seen = mutableListOf<String>()
        val initializer = AppInitializer(
            linkedSetOf<(Application) -> Unit>(
                { seen += "passport:" + (it === app) },
                { seen += "ntp:" + (it === app) },
            )
        )

        initializer.initialize(app)
        initializer.initialize(app)

        assertEquals(listOf("passport:true", "ntp:true"), seen)
    }
}
