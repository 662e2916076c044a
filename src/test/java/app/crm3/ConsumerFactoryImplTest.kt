/*
 * Drives ConsumerFactoryImpl with dynamic-proxy dependencies. The remote source records each
 * filter it is asked to sync and answers with what the test supplies. The communication factory
 * returns one shared object, and the flags and subscription proxies answer from the factory
 * helper's arguments. Real feature-toggle classes run on a local store whose REST API throws on
 * any call. The tests check which filter is sent, when nothing is requested, and that a missing
 * communication yields ClearEvent.
 */
package app.crm3

import androidx.test.core.app.ApplicationProvider
import app.crm.CrmCommunicationFilter
import app.crm.model.CrmCommunication
import app.features.GetFeatureToggleUsecase
import app.subscription.access.SubscriptionManager
import com.lanvivan.core.data.local.store.FeaturesLocalStore
import com.lanvivan.core.data.remote.rest.FeaturesRestApi
import com.lanvivan.core.data.remote.store.FeaturesRemoteStore
import com.lanvivan.core.data.repository.FeaturesRepository
import com.lanvivan.feature.crmCommunication.api.domain.model.ConsumerCondition
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.ClearEvent
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication
import com.lanvivan.feature.crmCommunication.api.domain.model.consumer.CommonConsumer
import com.lanvivan.feature.crmCommunication.api.domain.usecase.CommunicationFactory
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.flags.api.domain.FlagsManager.Flag
import crm.evsanix.DivTemplatesProvider
import data.source.RemoteDataSource
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ConsumerFactoryImplTest {

    /**
     * Builds a java.lang.reflect.Proxy for interface T. It answers toString, hashCode and equals
     * locally and by identity, and passes every other call to answer with the method name and its
     * arguments, or an empty array when there are none.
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
     * Returned by the communication factory for every accepted call, so assertSame can show that a
     * result came from it.
     */
    private val communication = fake<Communication> { _, _ -> null }
    private val content = CrmCommunication.Content("c-1", "bm-push-low-battery-in-bg", "{}", "bm-bz-push-popup", null)
    /**
     * Collects each filter passed to syncBook across every factory built in one test, so the empty
     * check in the second test covers both of its earlier calls.
     */
    private val filters = mutableListOf<CrmCommunicationFilter>()

    /**
     * enabled lists the flags that isEnabled reports as on, renewable is the isRenewable answer,
     * and answer supplies syncBook's result; any other call on these proxies throws.
     */
    private fun factory(vararg enabled: Flag, renewable: Boolean = false, answer: () -> Any?) = ConsumerFactoryImpl(
        fake<RemoteDataSource> { name, args ->
            check(name == "syncBook") { name }
            filters += args[0] as CrmCommunicationFilter
            answer()
        },
        GetFeatureToggleUsecase(
            FeaturesRepository(
                FeaturesRemoteStore(fake<FeaturesRestApi> { name, _ -> error(name) }),
                FeaturesLocalStore(ApplicationProvider.getApplicationContext()),
            )
        ),
        fake<CommunicationFactory> { name, args ->
            check(name == "createWithImagePreload" && args[1] == content) { name }
            communication
        },
        fake<FlagsManager> { name, args -> if (name == "isEnabled") args[0] in enabled else error(name) },
        fake<SubscriptionManager> { name, _ -> if (name == "isRenewable") renewable else error(name) },
        fake<DivTemplatesProvider> { _, _ -> emptyList<Any>() },
    )

    @Test
    fun aFoundCommunicationIsBuiltFromTheConsumersFilter() = runBlocking {
        // LowBatteryInBg with a null target; the expected filter repeats the content's second and
        // fourth fields, with null as its third field.
        val result = factory { content }.create(CommonConsumer.LowBatteryInBg, null, ConsumerCondition(5, 1))

        assertSame(communication, result)
        assertEquals(
            listOf(CrmCommunicationFilter("bm-push-low-battery-in-bg", listOf("bm-bz-push-popup"), null)),
            filters,
        )
    }

    @Test
    fun aReleasingBuildOrARenewableSubscriptionWithoutTheFlagAsksNothing() = runBlocking {
        val condition = ConsumerCondition(5, 1)
        // With RELEASING on, or with a renewable subscription and no PUSHKIN_SHOW_CRM flag, create
        // returns ClearEvent without calling syncBook, which the empty filter list confirms.
        assertSame(ClearEvent, factory(Flag.RELEASING) { content }.create(CommonConsumer.Showcase, null, condition))
        assertSame(ClearEvent, factory(renewable = true) { content }.create(CommonConsumer.Showcase, null, condition))
        assertEquals(emptyList<CrmCommunicationFilter>(), filters)

        // With PUSHKIN_SHOW_CRM on, a renewable subscription gets through to syncBook and the
        // shared communication again.
        assertSame(communication, factory(Flag.PUSHKIN_SHOW_CRM, renewable = true) { content }
            .create(CommonConsumer.Showcase, null, condition))
    }

    @Test
    fun noCommunicationClears() = runBlocking {
        val condition = ConsumerCondition(1, 1)
        // NoCommunication coming back from syncBook maps to ClearEvent.
        assertSame(ClearEvent, factory { CrmCommunication.NoCommunication }.create(CommonConsumer.Showcase, null, condition))
    }
}
