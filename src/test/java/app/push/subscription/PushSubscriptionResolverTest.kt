/*
 * Checks how PushSubscriptionResolver.process handles a PushTokenUpdate in three states. A proxy
 * SessionManager supplies the session, uuid and device id as state flows and throws on any other
 * call. A signed-in session leads to a queued Subscribe built from those values and the new token.
 * With no session, a queued subscribe is dropped. A Subscribed state with a pending Unsubscribe
 * comes back unchanged.
 */
package app.push.subscription

import app.push3.PushToken
import auth.SessionManager
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.model.xiva.PushPlatform
import com.lanvivan.xiva.push.PendingAction
import com.lanvivan.xiva.push.PushSubscriptionState
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class PushSubscriptionResolverTest {

    private val token = PushToken(PushPlatform.FCM, "new-token")

    /**
     * Each call returns a new MutableStateFlow holding a fixed value; a null session stands for
     * being signed out.
     */
    private fun sessionManager(session: SessionInfo?): SessionManager =
        Proxy.newProxyInstance(SessionManager::class.java.classLoader, arrayOf(SessionManager::class.java)) { _, method, _ ->
            when (method.name) {
                "getSessionFlow" -> MutableStateFlow(session)
                "getUuidFlow" -> MutableStateFlow("uuid")
                "getDeviceIdFlow" -> MutableStateFlow("device")
                else -> throw UnsupportedOperationException(method.name)
            }
        } as SessionManager

    @Test
    fun `a new token while signed out of push queues a subscribe for the signed-in user`() {
        // passportUid 7 is expected as the first value of the queued Subscribe.
        val session = SessionInfo(UserProfile(login = "reader"), passportUid = 7L, passportToken = "t", secret = "s")
        val resolver = PushSubscriptionResolver(sessionManager(session))

        val state = runBlocking {
            resolver.process(PushSubscriptionState.Unsubscribed(), SubscriptionAction.PushTokenUpdate(token))
        }

        // The pending action combines the session's 7, the uuid and device values from the flows,
        // and the new token. The state itself stays Unsubscribed; only its pending action changes.
        assertEquals(PushSubscriptionState.Unsubscribed(PendingAction.Subscribe(7L, "uuid", "device", token)), state)
    }

    @Test
    fun `without a session the queued subscribe is dropped`() {
        val queued = PendingAction.Subscribe(1L, "u", "d", token)
        val resolver = PushSubscriptionResolver(sessionManager(null))

        val state = runBlocking {
            resolver.process(PushSubscriptionState.Unsubscribed(queued), SubscriptionAction.PushTokenUpdate(token))
        }

        // With no session, the queued action is cleared to null while the state stays
        // Unsubscribed.
        assertEquals(PushSubscriptionState.Unsubscribed(null), state)
    }

    @Test
    fun `a pending unsubscribe is kept when the token changes`() {
        val subscribed = PushSubscriptionState.Subscribed(
            "sub", 7L, "t", "uuid", "device", PushToken(PushPlatform.FCM, "old"), PendingAction.Unsubscribe
        )
        val resolver = PushSubscriptionResolver(sessionManager(null))

        val state = runBlocking { resolver.process(subscribed, SubscriptionAction.PushTokenUpdate(token)) }

        // Equality with the input shows that neither the old token nor the pending Unsubscribe was
        // replaced.
        assertEquals(subscribed, state)
    }
}
