package app.session.restriction

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.childmode.ChildModeController
import auth.SessionManager
import childmode.ChildAnalyticsHelper
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.storage.preferences.base.Preferences
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ParentalRestrictionRepositoryTest {

    @Test
    fun contentAccessFollowsChildMode() = runBlocking {
        Preferences.init(ApplicationProvider.getApplicationContext<Context>())
        val childMode = ChildModeController(object : ChildAnalyticsHelper {
            override fun trackDalteTiaToggle(enabled: Boolean) = Unit
            override fun trackDalteTiaAge(oldAge: Int?, newAge: Int) = Unit
        })
        // No session is open: only getSessionFlow is asked for.
        val sessionFlow = MutableStateFlow<SessionInfo?>(null)
        val sessionManager = Proxy.newProxyInstance(
            SessionManager::class.java.classLoader, arrayOf(SessionManager::class.java)
        ) { _, method, _ -> if (method.name == "getSessionFlow") sessionFlow else null } as SessionManager
        val repository = ParentalRestrictionRepository(sessionManager, childMode)

        assertFalse(repository.isOwned())
        assertEquals("", repository.getTitle())

        childMode.setPin("1234")
        childMode.setAgeRestriction(12)
        childMode.toggleChildMode()

        val account = repository.getAccount()
        assertTrue(account.isActive)
        assertTrue(account.pinExists)
        assertEquals(12, account.ageRestriction?.maxAge)
        assertTrue(repository.isOwned())
        assertEquals("12+", repository.getTitle())
        assertEquals(account, repository.getAccessFlow().first())
    }
}
