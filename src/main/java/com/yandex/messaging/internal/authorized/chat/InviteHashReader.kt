/*
 * Reads the chat's invite hash together with its title and alias. The result is paired with a
 * database snapshot that InviteHashObserver later uses as its starting condition.
 */
package com.yandex.messaging.internal.authorized.chat

import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.sqlite.SqliteCondition
import javax.inject.Inject
import util.Assertions

internal class InviteHashReader @Inject constructor(
    private val appDatabase: AppDatabase,
    private val nameReader: ChatInfoProvider,
    private val timelineContext: ChatInfoSource,
) {
    fun readInviteHash(): InviteHash? {
        // Callers must check canReadInviteHash first. The assertion enforces this precondition.
        Assertions.assertTrue(timelineContext.canReadInviteHash())

        return appDatabase.takeSnapshot().let { snapshot ->
            val hash = timelineContext.inviteHash
            val alias = timelineContext.getAlias()
            // With no hash the result is null and the title is never read. A hash present with a
            // null alias still yields an InviteHash.
            hash?.let {
                InviteHash(
                    snapshot,
                    nameReader.getTitle(),
                    it,
                    alias
                )
            }
        }
    }

    data class InviteHash(
        val snapshot: SqliteCondition,
        val name: String,
        val hash: String,
        val alias: String?
    )
}
