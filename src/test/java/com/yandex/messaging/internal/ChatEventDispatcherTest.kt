/*
 * Checks that ChatEventDispatcher sends member added and removed events only to listeners
 * subscribed for that role, and stops once a subscription is closed.
 */
package com.yandex.messaging.internal

import com.yandex.messaging.domain.chat.ChatRole
import org.junit.Assert.assertEquals
import org.junit.Test

class ChatEventDispatcherTest {

    @Test
    fun memberChangesReachTheSubscribersOfThatRoleUntilClosed() {
        val dispatcher = ChatEventDispatcher()
        val admins = mutableListOf<String>()
        val members = mutableListOf<String>()
        val adminSubscription = dispatcher.subscribe(ChatRole.Admin, object : ChatEventDispatcher.Listener {
            override fun onAdded(memberId: String) { admins += "+$memberId" }
            override fun onRemoved(memberId: String) { admins += "-$memberId" }
        })
        dispatcher.subscribe(ChatRole.Member, object : ChatEventDispatcher.Listener {
            override fun onAdded(memberId: String) { members += "+$memberId" }
            override fun onRemoved(memberId: String) { members += "-$memberId" }
        })

        dispatcher.notifyAdded(ChatRole.Admin, "u1")
        dispatcher.notifyRemoved(ChatRole.Member, "u1")
        // After close the admin listener hears nothing, so the later addition of u2 is not
        // recorded.
        adminSubscription.close()
        dispatcher.notifyAdded(ChatRole.Admin, "u2")

        // Each role's listener heard only its own role's event: the admin list has only +u1 and
        // the member list has only -u1.
        assertEquals(listOf("+u1"), admins)
        assertEquals(listOf("-u1"), members)
    }
}
