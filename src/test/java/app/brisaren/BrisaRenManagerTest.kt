/*
 * Tests that BrisaRenManager.startSync, while offline and with passLocal false, throws
 * NoNetworkException. The screen router is a proxy that throws on any call. The session supplier
 * throws. The remaining dependencies are Unsafe allocations with no constructor run. Reaching any
 * of them would end in a different exception and fail assertThrows.
 */
package app.brisaren

import android.content.Context
import android.net.ConnectivityManager
import app.analytics.events.AppScreenRouter
import app.book.model.Audiobook
import app.error2.NoNetworkException
import app.player2.PlayerConnectionTypeHolder
import com.github.terrakok.cicerone.Router
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BrisaRenManagerTest {

    /** A dependency the offline path must not reach: an empty instance whose use would fail. */
    private inline fun <reified T> untouched(): T {
        val field = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }
        // allocateInstance runs no constructor, so every field stays null or zero.
        return (field.get(null) as sun.misc.Unsafe).allocateInstance(T::class.java) as T
    }

    @Test
    fun offlineWithoutALocalCopyThrowsNoNetworkAndOpensNoScreen() {
        val context = RuntimeEnvironment.getApplication()
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Clears the active network through Robolectric's shadow, so the device looks offline.
        shadowOf(connectivityManager).setActiveNetworkInfo(null)
        // Any screen the manager built would come from here and fail with another exception.
        val screens = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppScreenRouter::class.java)) { _, method, _ ->
            error("no screen is wanted offline: ${method.name}")
        } as AppScreenRouter
        val manager = BrisaRenManager(untouched(), untouched(), untouched(), untouched(), untouched(),
            { error("no session is wanted offline") }, connectivityManager, Router(), screens,
            PlayerConnectionTypeHolder(), SyncAnalytics())

        assertThrows(NoNetworkException::class.java) {
            // runBlocking rethrows the exception thrown inside startSync, so assertThrows sees it.
            runBlocking {
                manager.startSync(Audiobook(uuid = "audio-1"), 42, null, animated = false, passLocal = false,
                    replaceStack = false)
            }
        }
    }
}
