/*
 * Checks how three event consumers replay past events to a handler that registers late. The Alice
 * consumer replays a reset followed by the latest state. The action executor consumer gives a late
 * callback only the newest executor and stops feeding a disposed registration. The capability
 * consumer replays only capabilities added and not later removed. Each test feeds events first,
 * then registers a handler and inspects what it collected.
 */
package com.yandex.quark.core.common.internal.consumer

import app.directive.Capability
import app.directive.CapabilityId
import app.directive.Directive
import app.directive.DirectiveContent
import app.directive.DirectiveHandler
import app.directive.DirectiveName
import app.directive.ModuleName
import capabilities.CapabilityRegistrationEvent
import com.yandex.quark.alice.AliceState
import com.yandex.quark.core.common.internal.consumer.capability.CapabilityRegistrationEventConsumer
import com.yandex.quark.core.common.internal.consumer.actionExecutor.ActionExecutorConsumer
import com.yandex.quark.core.common.internal.consumer.alice.AliceEventConsumer
import com.yandex.quark.utils.Outcome
import events.AliceEvent
import executor.ActionExecutor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class ConsumerRegistryTest {

    /**
     * A bare AliceState object; being an object, it compares equal only to itself.
     */
    private object Listening : AliceState

    @Test
    fun lateAliceHandlerGetsTheResetBeforeTheLatestState() {
        val registry = AliceEventConsumer()
        val early = mutableListOf<AliceEvent>()
        registry.register { early += it }

        registry.consumeAliceEvent(AliceEvent.AliceStateChanged(Listening))
        registry.consumeAliceEvent(AliceEvent.AliceEventReset)

        val late = mutableListOf<AliceEvent>()
        registry.register { late += it }

        // The early handler gets the None state as soon as it registers, then each event live, in
        // the order sent.
        assertEquals(
            listOf(
                AliceEvent.AliceStateChanged(AliceState.None),
                AliceEvent.AliceStateChanged(Listening),
                AliceEvent.AliceEventReset,
            ),
            early,
        )
        // The reset does not clear the remembered state: the late handler gets the reset, then
        // Listening, the state set before it.
        assertEquals(listOf(AliceEvent.AliceEventReset, AliceEvent.AliceStateChanged(Listening)), late)
    }

    @Test
    fun lateCallbackGetsOnlyTheNewestExecutorAndADisposedOneNothingMore() {
        val registry = ActionExecutorConsumer()
        val first = ActionExecutor { Outcome.Failure("first") }
        val second = ActionExecutor { Outcome.Failure("second") }
        val gone = mutableListOf<ActionExecutor>()
        val registration = registry.register { gone += it }

        registry.onMessage(first)
        // Disposing between the two messages means the first callback sees only first, and second
        // is held until the next registration.
        registration.dispose()
        registry.onMessage(second)

        val late = mutableListOf<ActionExecutor>()
        registry.register { late += it }
        assertEquals(listOf(first), gone)
        // Exactly one executor, second, reaches the late callback, so only the newest one is kept
        // for replay.
        assertSame(second, late.single())
    }

    /**
     * A minimal Capability whose id also becomes its state text, so two instances differ by id;
     * its handler supports no directives and ignores whatever it is given.
     */
    private class NamedCapability(id: String) : Capability() {
        override val capabilityType = CapabilityId(id)
        override val moduleName = ModuleName("test")
        override val directiveHandler = object : DirectiveHandler {
            override val supportedDirectives = emptySet<DirectiveName>()
            override fun handle(directive: Directive) = Unit
        }
        override val currentState = DirectiveContent.create(text = id)
    }

    @Test
    fun lateCapabilityConsumerIsReplayedOnlyTheCapabilitiesStillRegistered() {
        val registry = CapabilityRegistrationEventConsumer()
        val camera = NamedCapability("camera")
        val player = NamedCapability("player")

        registry.accept(CapabilityRegistrationEvent.ActionAdded(camera))
        registry.accept(CapabilityRegistrationEvent.ActionAdded(player))
        registry.accept(CapabilityRegistrationEvent.ActionRemoved(camera))

        val late = mutableListOf<CapabilityRegistrationEvent>()
        registry.register { late += it }
        // camera was removed before the late registration, so player is the only capability
        // replayed.
        assertEquals(listOf(CapabilityRegistrationEvent.ActionAdded(player)), late)
    }
}
