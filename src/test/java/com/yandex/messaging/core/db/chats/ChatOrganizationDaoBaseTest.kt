/*
 * Checks ChatOrganizationDaoBase's replace logic for a chat's organization ids. It runs over an
 * in-memory subclass that supplies the raw query, insert and delete, and it counts deletes.
 */
package com.yandex.messaging.core.db.chats

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ChatOrganizationDaoBaseTest {

    /**
     * Each override works only on the rows list, so the base class's replaceOrganizationIds and
     * getOrganizationIdsOrDefault can be traced through it; deletes counts deleteByChatId calls.
     */
    private class InMemoryDao : ChatOrganizationDaoBase() {
        val rows = mutableListOf<ChatOrganizationCrossRef>()
        var deletes = 0

        override fun queryOrganizationIds(chatInternalId: Long): List<Long> =
            rows.filter { it.chatInternalId == chatInternalId }.map { it.organizationId }

        override fun insertCrossRefs(chatOrganizations: List<ChatOrganizationCrossRef>): LongArray {
            rows.addAll(chatOrganizations)
            return LongArray(chatOrganizations.size) { it.toLong() }
        }

        override fun hasOrganizations(chatInternalId: Long): Boolean =
            queryOrganizationIds(chatInternalId).isNotEmpty()

        override fun deleteByChatId(chatInternalId: Long) {
            deletes++
            rows.removeAll { it.chatInternalId == chatInternalId }
        }
    }

    @Test
    fun replacingWithTheSameSetInAnotherOrderKeepsTheRows() {
        val dao = InMemoryDao()
        // The first replace on an empty chat reports a change.
        assertTrue(dao.replaceOrganizationIds(7, longArrayOf(1, 2)))

        assertFalse(dao.replaceOrganizationIds(7, longArrayOf(2, 1, 1)))
        // Worked case: [2, 1, 1] is the same set as the stored [1, 2], so replace reports no
        // change and adds no delete. The single delete counted came from the first replace.
        assertEquals(1, dao.deletes)
    }

    @Test
    fun nullIdsClearTheChatAndTheDefaultIsZero() {
        val dao = InMemoryDao()
        dao.replaceOrganizationIds(7, longArrayOf(5))
        dao.replaceOrganizationIds(8, longArrayOf(9))

        assertTrue(dao.replaceOrganizationIds(7, null))

        // After null clears chat 7 it has no ids and reads back as [0]; chat 8's [9] is untouched.
        assertEquals(listOf(0L), dao.getOrganizationIdsOrDefault(7))
        assertEquals(listOf(9L), dao.getOrganizationIdsOrDefault(8))
    }
}
