/*
 * Exercises CrmCommunicationLoaderImpl with a real Router and a real EvgenAnalytics, and dynamic
 * proxies for the rest. The consumer factory records the target it is asked for and returns what
 * each test supplies. Navigation records the analytics info it opens with, the tracker records
 * event names, and the handler records every result it gets. The feedback sink and the error
 * tracker throw on any call, so a test fails if the loader reaches them. The tests cover a found
 * communication, nothing to show or a failure, and the splash consumer.
 */
package app.crm3

import analytics.crm.CommunicationErrorTracker
import app.analytics.di.AnalyticsTracker
import app.analytics.di.PlatformParamsProvider
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.lanvivan.analytics.SessionParamsProvider
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.ClearEvent
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.CommunicationResult
import com.lanvivan.feature.crmCommunication.api.domain.model.consumer.CommonConsumer
import com.lanvivan.feature.crmCommunication.api.domain.model.filter.DomainCondition
import com.lanvivan.feature.crmCommunication.api.domain.model.filter.DomainTarget
import com.lanvivan.feature.crmCommunication.api.domain.model.filter.TargetKey
import com.lanvivan.feature.crmCommunication.api.domain.usecase.ConsumerFactory
import com.lanvivan.feature.crmCommunication.domain.model.CrmAnalyticsInfo
import communication.actions.CommunicationFeedbackSink
import communication.actions.CommunicationHandler
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import navigation.crm.CrmCommunicationNavigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CrmCommunicationLoaderImplTest {

    /**
     * Proxy for interface T that answers toString, hashCode and equals by identity, and routes
     * every other call to answer, with an empty array when there are no arguments.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<out Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, m, args ->
            when (m.name) {
                "toString" -> T::class.java.simpleName
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args?.get(0)
                else -> answer(m.name, args.orEmpty())
            }
        } as T

    /**
     * Answers three getters with fixed values and gives null for anything else; getConsumer
     * returns the Title consumer's value.
     */
    private val communication = fake<Communication> { name, _ ->
        when (name) {
            "getUuid" -> "c-1"
            "getConsumer" -> CommonConsumer.Title.value
            "getTemplateId" -> "bm_bs_marketing_1b_cross"
            else -> null
        }
    }
    /**
     * Event names sent to the analytics tracker, taken from the first argument of each call.
     */
    private val events = mutableListOf<String>()
    private val opened = mutableListOf<CrmAnalyticsInfo>()
    /**
     * Every result passed to the communication handler.
     */
    private val handled = mutableListOf<CommunicationResult>()
    /**
     * The target argument of each ConsumerFactory.create call, recorded even when it is null.
     */
    private val requests = mutableListOf<DomainTarget?>()

    private fun loader(answer: () -> CommunicationResult?) = CrmCommunicationLoaderImpl(
        Router(),
        fake<CrmCommunicationNavigation> { name, args ->
            if (name == "openCrmCommunication") {
                // args[1] is the analytics info, and a screen proxy that returns null for all
                // calls is handed back.
                opened += args[1] as CrmAnalyticsInfo
                fake<ActivityScreen> { _, _ -> null }
            } else error(name)
        },
        fake<CommunicationFeedbackSink> { name, _ -> error(name) },
        fake<CommunicationErrorTracker> { name, _ -> error(name) },
        EvgenAnalytics(
            fake<AnalyticsTracker> { _, args -> events += args[0] as String; Unit },
            SessionParamsProvider(),
            PlatformParamsProvider(),
        ),
        fake<ConsumerFactory> { name, args ->
            check(name == "create") { name }
            requests += args[1] as DomainTarget?
            answer()
        },
        fake<CommunicationHandler> { _, args -> handled += args[0] as CommunicationResult; Unit },
    )

    @Test
    fun aFoundCommunicationOpensItsScreenForTheConsumersTarget() = runBlocking {
        // Title with one id: the loader is expected to turn it into a target with one TITLE
        // condition over that id, ask the factory with that target, and open the screen with the
        // same target.
        loader { communication }.loadCrmCommunication(CommonConsumer.Title, listOf("book-1"))

        val target = DomainTarget(listOf(DomainCondition(TargetKey.TITLE, listOf("book-1"))))
        assertEquals(listOf<DomainTarget?>(target), requests)
        assertEquals(listOf(CrmAnalyticsInfo(CommonConsumer.Title, target)), opened)
    }

    @Test
    fun nothingToShowOrAFailureGivesNoCommunicationAndOpensNothing() = runBlocking {
        // ClearEvent gives null, and an error thrown by the factory is caught and also gives null.
        assertNull(loader { ClearEvent }.loadCrmCommunication(CommonConsumer.Showcase, null))
        assertNull(loader { error("network") }.loadCrmCommunication(CommonConsumer.Showcase, null))

        // Across both calls exactly one event is recorded, and no screen is opened.
        assertEquals(listOf("InAppCommunication.LoadingFailed"), events)
        assertEquals(emptyList<CrmAnalyticsInfo>(), opened)
    }

    @Test
    fun theSplashResultGoesOnlyToTheSplashHandler() = runBlocking {
        // For Splash the loader returns null even though a communication was found, and passes the
        // communication to the handler.
        assertNull(loader { communication }.loadCrmCommunication(CommonConsumer.Splash, null))

        // single() also fails if the handler received more than one result.
        assertSame(communication, handled.single())
    }
}
