/*
 * Checks ShowcaseNavigationManager against collaborators built in the test. A tracker proxy
 * records the arguments of trackButtonClick. A CommunicationActionHandler overrides one method,
 * which records its inputs and reports loading on. An AppScreenRouter proxy answers only
 * profileScreen for the test's profile. A Cicerone router's navigator collects every command it is
 * given. A banner click must be tracked with the action's id, then passed to the handler with
 * "showcase" as the message and isSilent true, with loading going true and then false. Opening a
 * profile must issue one Forward to the router's screen.
 */
package com.lanvivan.feature.showcase.content.navigation

import analytics.crm.CrmButtonTracker
import android.app.Application
import android.os.Looper
import app.analytics.events.AppScreenRouter
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.Screen
import com.lanvivan.core.model.UserProfile
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.Params
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.CrmAction
import communication.actions.CommunicationActionHandler
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ShowcaseNavigationManagerTest {

    /**
     * The stub compares by identity, so communication can be found in the recorded lists with
     * equals. Any other call on it throws.
     */
    private val communication = stub<Communication>()
    /**
     * The tracker is expected to receive this id, "buy", rather than the action object itself.
     */
    private val action = object : CrmAction {
        override val id = "buy"
        override val params: Params? = null
    }
    /**
     * Each entry is the argument list of one recorded call.
     */
    private val tracked = mutableListOf<List<Any?>>()
    private val handled = mutableListOf<List<Any?>>()
    private val loading = mutableListOf<Boolean>()
    private val commands = mutableListOf<Command>()
    private val profile = UserProfile(login = "reader")
    private val profileScreen = object : Screen {}

    /**
     * Records the arguments of trackButtonClick only and returns null for every call.
     */
    private val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CrmButtonTracker::class.java)) { _, method, args ->
        if (method.name == "trackButtonClick") tracked += args.toList()
        null
    } as CrmButtonTracker

    /**
     * Delegating to a throwing stub means that any handler method other than
     * handleCrmActionItemClick fails the test if called.
     */
    private val handler = object : CommunicationActionHandler by stub<CommunicationActionHandler>() {
        override suspend fun handleCrmActionItemClick(
            communication: Communication, action: CrmAction, message: String?, isSilent: Boolean,
            onSuccess: () -> Unit, onCancel: () -> Unit, onError: (Throwable) -> Unit, onFlag: (Boolean) -> Unit,
        ) {
            handled += listOf(communication, action, message, isSilent)
            // Only onFlag(true) is called here, so the false that follows it in loading must come
            // from the manager.
            onFlag(true)
        }
    }

    /**
     * Any other method, or profileScreen with another profile, throws
     * UnsupportedOperationException naming the method.
     */
    private val destinations = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppScreenRouter::class.java)) { _, method, args ->
        if (method.name == "profileScreen" && args.single() == profile) profileScreen
        else throw UnsupportedOperationException(method.name)
    } as AppScreenRouter

    private val cicerone = Cicerone.create().also {
        // The navigator is set when the test class is built. The profile test idles the main
        // looper before reading commands, so any posted delivery has run by then.
        it.getNavigatorHolder().setNavigator(object : Navigator {
            override fun applyCommands(commands: Array<out Command>) {
                this@ShowcaseNavigationManagerTest.commands += commands
            }
        })
    }

    /**
     * In Dispatchers.Unconfined, coroutine work started in this scope runs at once on the calling
     * thread until it first suspends. The banner test reads its lists right after the call without
     * waiting.
     */
    private val manager = ShowcaseNavigationManager(handler, cicerone.router, destinations,
        CoroutineScope(Dispatchers.Unconfined), tracker)

    @Test
    fun bannerClickIsTrackedThenHandledAsBannerActionAndEndsLoading() {
        manager.handleCrmBannerClick(communication, action, "showcase", {}, {}, { loading += it })

        // The tracker receives the communication, the action's id and two empty strings, once.
        assertEquals(listOf(listOf<Any?>(communication, "buy", "", "")), tracked)
        assertEquals(listOf(listOf<Any?>(communication, action, "showcase", true)), handled)
        // loading gets true from the handler's onFlag and then false.
        assertEquals(listOf(true, false), loading)
    }

    @Test
    fun openProfileOpensTheUsersScreen() {
        manager.openProfile(profile)
        shadowOf(Looper.getMainLooper()).idle()

        // single() also checks that exactly one command was issued.
        assertSame(profileScreen, (commands.single() as Forward).screen)
    }

    /**
     * equals and hashCode work by identity, so stubs can be placed in lists and compared. Every
     * other method throws with its name.
     */
    private inline fun <reified T> stub(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args[0]
                "hashCode" -> System.identityHashCode(proxy)
                else -> throw UnsupportedOperationException(method.name)
            }
        } as T
}
