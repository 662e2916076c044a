package com.yandex.messaging.internal.entities

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.yandex.messaging.core.net.entities.StateSyncDiff
import com.yandex.messaging.core.net.entities.proto.MeetingUpdatedData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ThreadMembershipDiffTest {

    private val moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()

    @Test
    fun chatMemberMayBeAbsent() {
        val added = YouAddedToThreadDataJsonAdapter(moshi).fromJson("""{"thread_id":"t1"}""")!!
        val removed = YouRemovedFromThreadDataJsonAdapter(moshi).fromJson("""{"thread_id":"t2","chat_member":null}""")!!

        assertEquals(YouAddedToThreadData("t1", null), added)
        assertNull(removed.chatMember)
    }

    @Test
    fun eachDiffReachesItsOwnCallback() {
        val calls = mutableListOf<String>()
        val handler = object : StateSyncDiff.Handler {
            override fun onMeetingUpdated(meetingData: MeetingUpdatedData) { calls += "meeting" }
            override fun onYouAddedToThread(youAddedToThreadData: YouAddedToThreadData) {
                calls += "added " + youAddedToThreadData.threadId
            }
            override fun onYouRemovedFromThread(youRemovedFromThreadData: YouRemovedFromThreadData) {
                calls += "removed " + youRemovedFromThreadData.threadId
            }
        }

        listOf<StateSyncDiff>(YouAddedToThreadData("a"), YouRemovedFromThreadData("b")).forEach { it.sync(handler) }

        assertEquals(listOf("added a", "removed b"), calls)
    }
}
