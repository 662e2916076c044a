/*
 * Wires MenuCommandProvider to a UserMenuPerformer and an ItemClickCommandPerformer that share one
 * UserMenuEvents. It then drives an item click from both ends on a single runBlocking thread. In
 * each round a listener takes the next menu event and answers through its callback while execute
 * is suspended, so the page's result is whatever that callback was given.
 */
package com.yandex.passport.internal.ui.sloth.menu

import com.yandex.passport.common.web.BridgeMethod
import com.yandex.passport.internal.sloth.performers.usermenu.ItemClickCommandPerformer
import com.yandex.passport.internal.sloth.performers.usermenu.UserMenuEvent
import com.yandex.passport.internal.sloth.performers.usermenu.UserMenuEvents
import com.yandex.passport.internal.sloth.performers.usermenu.UserMenuPerformer
import com.yandex.passport.sloth.command.CommandExecutor
import com.yandex.passport.sloth.command.NullCommand
import com.yandex.passport.sloth.command.TextResult
import com.yandex.passport.sloth.command.data.ItemClickData
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothRequest
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import result.Either

/** The user menu's bridge: its two commands resolve to their performers; an item click waits for the menu's answer. */
class MenuCommandProviderTest {

    @Test
    fun itemClickGoesToTheMenuAndItsAnswerBackToThePage() = runBlocking {
        val events = UserMenuEvents()
        val finish = UserMenuPerformer(events)
        val click = ItemClickCommandPerformer(events)
        val provider = MenuCommandProvider(finish, click)
        // assertSame shows the provider returns the instances it was built with, and null for a
        // method it does not serve.
        assertSame(finish, provider.resolveCommand(BridgeMethod.FinishWithItem))
        assertSame(click, provider.resolveCommand(BridgeMethod.ItemClickCommand))
        assertNull(provider.resolveCommand(BridgeMethod.ShowDebugInfo))

        // The cast narrows the resolved performer to an executor of ItemClickData, and the
        // suppression silences the unchecked-cast warning.
        @Suppress("UNCHECKED_CAST")
        val performer = provider.resolveCommand(BridgeMethod.ItemClickCommand) as CommandExecutor<ItemClickData>
        val params = SlothParams(SlothRequest.AuthQrWithoutQrSlider(null, "browser"))
        val seen = mutableListOf<String>()
        repeat(2) { round ->
            launch(start = CoroutineStart.UNDISPATCHED) {
                val event = events.events.first() as UserMenuEvent.CommandItem
                seen.add(event.command)
                // Round 0 answers with a JSON string, which execute returns as a TextResult. Round
                // 1 answers null, which execute returns as NullCommand.INSTANCE.
                event.callback(if (round == 0) "{\"ok\":true}" else null)
            }
            val result = performer.execute(params, ItemClickData(if (round == 0) "plus" else "help"))
            if (round == 0) {
                assertEquals("{\"ok\":true}", ((result as Either.Right).value as TextResult).serialize())
            } else {
                assertEquals(Either.Right(NullCommand.INSTANCE), result)
            }
        }
        assertEquals(listOf("plus", "help"), seen)
    }
}
