/*
 * Checks the creation requests that ChatIdMapper builds for channels, groups and family chats. One
 * test puts a group request into a Bundle, writes the Bundle to a Parcel and reads it back. It
 * expects an equal request with the same name, invite text, privacy and members. The other test
 * sends each kind to a ChatRequestFilter made by kindFilter, whose visit methods each pass a fixed
 * kind name to a predicate. A request therefore matches only when the visit method it picks
 * carries the expected name.
 */
package com.yandex.messaging

import android.os.Bundle
import android.os.Parcel
import androidx.core.os.BundleCompat
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chooser's creation requests (ChatCreateChooserLauncher): channel, group and family. */
@RunWith(RobolectricTestRunner::class)
class ChatIdMapperCreateTest {

    @Test
    fun groupRequestSurvivesBundleWithItsMembers() {
        val request: ChatRequest = ChatIdMapper.createGroupChat("id1", "Team", "About", arrayOf("u1", "u2"), null)
        val bundle = Bundle().apply { putParcelable("request", request) }
        // Writing the Bundle to a Parcel forces the request through its parcel write and read
        // code; setDataPosition(0) rewinds so the read starts at the written data.
        val parcel = Parcel.obtain()
        parcel.writeBundle(bundle)
        parcel.setDataPosition(0)
        // The test class's loader lets the Bundle find the request classes when it unparcels them.
        val restored = parcel.readBundle(javaClass.classLoader)!!
        parcel.recycle()

        val read = BundleCompat.getParcelable(restored, "request", ChatRequest::class.java) as CreateGroupChatRequest

        assertEquals(request, read)
        assertEquals("Team", read.name())
        // The first createGroupChat argument, id1, is what inviteText returns, while name returns
        // Team.
        assertEquals("id1", read.inviteText())
        assertFalse(read.isPublic())
        assertArrayEquals(arrayOf("u1", "u2"), read.getMembers())
    }

    @Test
    fun eachCreationRequestVisitsItsKind() {
        // The last argument, u1, comes back as the channel's only member.
        val channel = ChatIdMapper.createChannel("c1", "News", "", null, true, "u1")
        val family = ChatIdMapper.createFamilyChat(null, arrayOf("u2"))

        assertTrue(channel.matches(kindFilter { it == "channel" }))
        assertTrue(channel.isPublic())
        assertArrayEquals(arrayOf("u1"), channel.getMembers())
        assertTrue(ChatIdMapper.createGroupChat("g1", "G", "", emptyArray(), null).matches(kindFilter { it == "group" }))
        assertTrue(family.matches(kindFilter { it == "family" }))
        // A family chat created with a null name reports an empty string as familyName.
        assertEquals("", family.familyName)
    }

    /**
     * Each visit method returns accept applied to its own kind name, so the predicate alone
     * decides which kind counts as a match.
     */
    private fun kindFilter(accept: (String) -> Boolean) = object : ChatRequest.ChatRequestFilter {
        override fun visitThread(request: ThreadChatRequest) = accept("thread")
        override fun visitPrivate(request: PrivateChatRequest) = accept("private")
        override fun visitStaff(request: StaffChatRequest) = accept("staff")
        override fun visitExisting(request: ExistingChatRequest) = accept("existing")
        override fun visitCreateChannel(request: CreateChannelRequest) = accept("channel")
        override fun visitCreateGroup(request: CreateGroupChatRequest) = accept("group")
        override fun visitInvite(request: InviteChatRequest) = accept("invite")
        override fun visitInviteThread(request: InviteThreadChatRequest) = accept("invite-thread")
        override fun visitCreateFamily(request: CreateFamilyChatRequest) = accept("family")
        override fun visitAlias(request: ChatAliasRequest) = accept("alias")
        override fun visitNone() = accept("none")
    }
}
