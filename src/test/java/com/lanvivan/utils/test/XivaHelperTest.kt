/*
 * Checks that XivaHelper.subscribeXiva, when there is no push token, fails with
 * IllegalStateException "firebase token not found" before reaching the API. The XivaApi proxy
 * records every method name and throws, so an empty record shows that no request was made. The
 * session-manager proxy answers only getSession, with a logged-in session.
 */
package com.lanvivan.utils.test

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import auth.SessionManager
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.data.remote.rest.XivaApi
import com.lanvivan.core.data.repository.XivaRepositoryImpl
import com.lanvivan.core.model.UserProfile
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class XivaHelperTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun `without a push token subscribing fails before any request is sent`() {
        val requests = mutableListOf<String>()
        // Each call is logged and then fails, so any call would both appear in requests and break
        // the test.
        val api = Proxy.newProxyInstance(XivaApi::class.java.classLoader, arrayOf(XivaApi::class.java)) { _, method, _ ->
            requests += method.name
            throw UnsupportedOperationException(method.name)
        } as XivaApi
        val session = SessionInfo(UserProfile(login = "reader"), passportUid = 7L, passportToken = "token", secret = "secret")
        val sessionManager = Proxy.newProxyInstance(SessionManager::class.java.classLoader, arrayOf(SessionManager::class.java)) { _, method, _ ->
            if (method.name == "getSession") session else throw UnsupportedOperationException(method.name)
        } as SessionManager
        // A real repository over the recording api; the three strings are passed to it as they
        // stand.
        val helper = XivaHelper(context, sessionManager, XivaRepositoryImpl(api, "client", "service", "app"))

        // runBlocking runs the suspend call, and runCatching captures the thrown error instead of
        // letting it fail the test.
        val error = runCatching { runBlocking { helper.subscribeXiva() } }.exceptionOrNull()

        assertTrue(error is IllegalStateException)
        assertEquals("firebase token not found", error?.message)
        // No API method was called before the failure.
        assertEquals(emptyList<String>(), requests)
    }
}
