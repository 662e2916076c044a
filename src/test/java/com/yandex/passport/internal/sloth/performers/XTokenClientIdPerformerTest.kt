/*
 * Checks that the client-id performer, built with null in place of properties, answers the page's
 * request for a login with the empty NullCommand inside Right, not with an error.
 */
package com.yandex.passport.internal.sloth.performers

import com.yandex.passport.sloth.command.NullCommand
import com.yandex.passport.sloth.command.data.GetXTokenClientIdData
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import result.Either

class XTokenClientIdPerformerTest {

    @Test
    fun withoutPropertiesThePageGetsTheEmptyAnswer() = runBlocking {
        val params = SlothParams(SlothRequest.AuthQrWithoutQrSlider(null, "browser"))

        val result = XTokenClientIdPerformer(null).execute(params, GetXTokenClientIdData("user@example.org"))

        assertEquals(Either.Right(NullCommand.INSTANCE), result)
    }
}
