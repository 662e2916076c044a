/*
 * Checks that two addFolderChanges calls on one ChatChangeTracker bind a single folders payload
 * holding the union of their folder ids. RecordingStatement keeps every bind call. The DAO and the
 * index throw on any call, so folder changes must not touch either.
 */
package com.yandex.messaging.internal.storage

import app.folders2.AffectedFolders
import com.yandex.messaging.R
import com.yandex.messaging.core.db.chats.ChatIndex
import com.yandex.messaging.core.db.chats.ChatsDao2
import com.yandex.messaging.sqlite.SqliteAccumulator
import com.yandex.messaging.sqlite.SqliteStatement
import com.yandex.messaging.sqlite.SqliteTask
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

class ChatChangeTrackerTest {

    private class RecordingStatement : SqliteStatement {
        val bound = mutableListOf<Pair<Int, Any?>>()
        override fun bind(i: Int, value: Any?) {
            bound.add(i to value)
        }
        override fun bindWith(reducer: SqliteAccumulator?, value: Any?) = Unit
        override fun execute() = Unit
        override fun addCallback(task: SqliteTask?) = Unit
        override fun close() = Unit
    }

    /**
     * Builds a JDK proxy of T whose every method throws UnsupportedOperationException.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ ->
            throw UnsupportedOperationException()
        } as T

    @Test
    fun folderChangesAreBoundOnceAndCollectTheChangedFolders() {
        val statement = RecordingStatement()
        val tracker = ChatChangeTracker(unused<ChatsDao2>(), unused<ChatIndex>(), statement)

        // The null in the custom folder set is expected to be left out of customFoldersIds.
        tracker.addFolderChanges(setOf("0"), setOf("work", null))
        tracker.addFolderChanges(setOf("7"), setOf("family"))

        // Two calls give one bind, and its payload carries the ids of both calls.
        assertEquals(1, statement.bound.size)
        assertEquals(R.id.payload_folders_changed, statement.bound[0].first)
        val folders = statement.bound[0].second as AffectedFolders
        assertEquals(setOf("0", "7"), folders.mainFolderOrgIds)
        assertEquals(setOf("work", "family"), folders.customFoldersIds)
    }
}
