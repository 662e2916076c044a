/*
 * Tests YandexAutoSessionStateProvider.updateSession against JDK dynamic-proxy fakes of its three
 * managers. Every fake writes each call into one shared log. Each test filters the log down to the
 * calls it cares about. A zero uid must force the session closed, an open session with a non-zero
 * uid must load access levels without a switchUser call, and a CancellationException from
 * switchUser must reach the caller as that same type.
 */
package app.auto

import app.subscription.access.AccessLevelsManager
import app.subscription.access.SubscriptionManager
import auth.SessionManager
import java.lang.reflect.Proxy
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class YandexAutoSessionStateProviderTest {

    /**
     * JUnit creates a new test instance for each test, so this log starts empty every time.
     */
    private val calls = mutableListOf<String>()

    /** An implementation of [T] that records each call by name and answers with [answers] (else Unit/false/null). */
    private inline fun <reified T> fake(answers: Map<String, Any?> = emptyMap()): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            val flags = args.orEmpty().filterIsInstance<Boolean>()
            // A call records its name plus any Boolean arguments in brackets, e.g. close(true)
            // becomes "close(true)", while a call without Boolean arguments records only its name.
            calls += method.name + if (flags.isEmpty()) "" else flags.joinToString(prefix = "(", postfix = ")")
            when {
                // A Throwable given as an answer is thrown instead of returned; this is how
                // switchUser is made to fail.
                answers[method.name] is Throwable -> throw answers[method.name] as Throwable
                method.name in answers -> answers[method.name]
                // A primitive boolean gets false, because a proxy that returned null for a
                // primitive return type would throw a NullPointerException.
                method.returnType == Boolean::class.javaPrimitiveType -> false
                method.returnType == Void.TYPE || method.returnType == Any::class.java -> Unit
                else -> null
            }
        } as T

    /**
     * filterValues removes a null switchUser entry, so that method falls back to the default
     * answers below instead of answering null explicitly.
     */
    private fun provider(sessionOpen: Boolean, switchUser: Throwable? = null) = YandexAutoSessionStateProvider(
        fake<SessionManager>(mapOf("isOpen" to sessionOpen, "switchUser" to switchUser).filterValues { it != null }),
        fake<SubscriptionManager>(),
        fake<AccessLevelsManager>(),
    )

    @Test
    fun zeroUidClosesTheSessionForcibly() = runBlocking {
        val state = provider(sessionOpen = true).updateSession(0L)

        // The only close or switchUser call allowed is one forced close; no login is tried.
        assertEquals(listOf("close(true)"), calls.filter { it.startsWith("close") || it == "switchUser" })
        // Even after the forced close, the state returned is Opened with no subscription.
        assertEquals(SessionState.Opened(subscription = null), state)
    }

    @Test
    fun openSessionWithUnknownSubscriptionLoadsAccessLevelsWithoutLogin() = runBlocking {
        provider(sessionOpen = true).updateSession(42L)

        // Access levels are cached and switchUser is never called, because the session is already
        // open.
        assertEquals(listOf("cacheAccessLevels"), calls.filter { it in setOf("cacheAccessLevels", "switchUser") })
    }

    @Test
    fun cancellationDuringLoginIsRethrownUnwrapped() = runBlocking {
        val error = runCatching {
            provider(sessionOpen = false, switchUser = CancellationException("cancelled")).updateSession(42L)
        }.exceptionOrNull()

        // The actual error is put in the failure message, so a wrapped exception shows what
        // wrapped it.
        assertTrue("got $error", error is CancellationException)
    }
}
