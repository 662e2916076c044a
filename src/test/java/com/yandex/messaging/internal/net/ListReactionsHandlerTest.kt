/*
 * Checks how a ListReactionsHandler subclass routes decoded list_reactions answers.
 * RecordingHandler keeps whatever reaches each callback, and the test gives one handler two
 * answers in turn. It then reads back the kept fields and the handler's name.
 */
package com.yandex.messaging.internal.net

import com.yandex.messaging.core.net.entities.proto.message.ListReactionsResponse
import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo
import com.yandex.messaging.core.net.entities.proto.message.UserReaction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

/** A list_reactions answer with status 0 reaches onSuccess with its reactions; another status reaches onError. */
class ListReactionsHandlerTest {

    /**
     * Keeps the last answer given to each callback so the test can tell which path ran; the test
     * checks neither onError's return value nor create.
     */
    private class RecordingHandler : ListReactionsHandler() {
        var success: ListReactionsResponse? = null
        var error: ListReactionsResponse? = null
        override fun onSuccess(response: ListReactionsResponse) { success = response }
        override fun onError(errorResponse: ListReactionsResponse): Boolean { error = errorResponse; return true }
        override fun create(kid: Int, agent: Int): Any = Unit
    }

    @Test
    fun statusZeroIsSuccessOtherStatusIsError() {
        val reaction = UserReaction(2, 1700L, ReducedUserInfo(userId = "u1", displayName = "Ann"))
        val ok = ListReactionsResponse(0, null, arrayOf(reaction))
        val handler = RecordingHandler()

        // indexOf is expected to return 0 for this answer and to pass the very same reaction
        // object through to onSuccess.
        assertEquals(0, handler.indexOf(ok))
        assertSame(reaction, handler.success!!.userReactions!!.single())
        assertNull(handler.error)
        assertEquals("list_reactions", handler.name)

        // Status 3 with no reactions; success still holds the first answer, so only error shows
        // what this call did.
        val failed = ListReactionsResponse(3, null, null)
        handler.indexOf(failed)
        assertSame(failed, handler.error)
    }
}
