/*
 * Checks that the page's finish-with-item command is forwarded unchanged, as a FinishItem with the
 * same item id and payload, to the UserMenuEvents stream the menu listens on, while the page gets
 * the empty NullCommand.
 */
package com.yandex.passport.internal.sloth.performers.usermenu

import com.yandex.passport.sloth.command.NullCommand
import com.yandex.passport.sloth.command.data.FinishWithItemData
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothRequest
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import result.Either

class UserMenuPerformerTest {

    @Test
    fun thePagesFinishCommandReachesTheMenu() = runBlocking {
        val events = UserMenuEvents()
        // Starting UNDISPATCHED runs the collector until it suspends in first(), so it is already
        // waiting on the events flow before execute emits.
        val received = async(start = CoroutineStart.UNDISPATCHED) { events.events.first() }
        val params = SlothParams(SlothRequest.AuthQrWithoutQrSlider(null, "browser"))

        val result = UserMenuPerformer(events).execute(params, FinishWithItemData("logout", "{\"a\":1}"))

        assertEquals(Either.Right(NullCommand.INSTANCE), result)
        // The payload string is passed on as it is, not parsed.
        assertEquals(UserMenuEvent.FinishItem("logout", "{\"a\":1}"), received.await())
    }
}
