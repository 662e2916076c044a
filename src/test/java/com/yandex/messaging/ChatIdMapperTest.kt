/*
 * Checks requests made by ChatIdMapper's factories. An existing-chat request survives a Bundle
 * written to a Parcel and read back, staying equal and keeping its ExistingChatRequest type and
 * chat id. Each factory's request also reaches the matching method of a ChatRequestVisitor through
 * map. The visitor returns the kind name plus the request's own field where there is one. A result
 * such as private:u1 therefore shows both that the right method ran and that the factory stored
 * its argument.
 */
package com.yandex.messaging

import android.os.Bundle
import android.os.Parcel
import androidx.core.os.BundleCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatIdMapperTest {

    @Test
    fun requestSurvivesBundleAndKeepsItsKind() {
        val request: ChatRequest = ChatIdMapper.fromChatId("0/0/chat")
        val bundle = Bundle().apply { putParcelable("request", request) }
        val parcel = Parcel.obtain()
        // The Bundle is marshalled into the Parcel; setDataPosition(0) then rewinds so readBundle
        // starts at the written data.
        parcel.writeBundle(bundle)
        parcel.setDataPosition(0)
        val restored = parcel.readBundle(javaClass.classLoader)!!
        parcel.recycle()

        // Reading through the ChatRequest base class shows that the concrete type comes back from
        // the parcel and is not chosen by the caller.
        val read = BundleCompat.getParcelable(restored, "request", ChatRequest::class.java)

        assertEquals(request, read)
        assertTrue(read is ExistingChatRequest)
        assertEquals("0/0/chat", (read as ExistingChatRequest).getChatId())
    }

    @Test
    fun eachRequestVisitsItsOwnKind() {
        val visitor = object : ChatRequest.ChatRequestVisitor<String> {
            override fun visitThread(request: ThreadChatRequest) = "thread"
            override fun visitPrivate(request: PrivateChatRequest) = "private:" + request.userId
            override fun visitStaff(request: StaffChatRequest) = "staff"
            override fun visitExisting(request: ExistingChatRequest) = "existing:" + request.getChatId()
            override fun visitCreateChannel(request: CreateChannelRequest) = "channel"
            override fun visitCreateGroup(request: CreateGroupChatRequest) = "group"
            override fun visitInvite(request: InviteChatRequest) = "invite:" + request.inviteHash
            override fun visitInviteThread(request: InviteThreadChatRequest) = "invite-thread"
            override fun visitCreateFamily(request: CreateFamilyChatRequest) = "family"
            override fun visitAlias(request: ChatAliasRequest) = "alias:" + request.alias()
            override fun visitNone() = "none"
        }

        // Each factory is paired with a distinct visitor result: fromUserId gives private,
        // fromChatId existing, fromInviteHash invite and fromAlias alias.
        assertEquals("private:u1", ChatIdMapper.fromUserId("u1").map(visitor))
        assertEquals("existing:c1", ChatIdMapper.fromChatId("c1").map(visitor))
        assertEquals("invite:h1", ChatIdMapper.fromInviteHash("h1").map(visitor))
        assertEquals("alias:a1", ChatIdMapper.fromAlias("a1").map(visitor))
        // For a request built from a user id, requestId is that same user id.
        assertEquals("u1", ChatIdMapper.fromUserId("u1").requestId)
    }
}
