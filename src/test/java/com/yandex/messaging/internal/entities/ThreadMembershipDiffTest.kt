/*
 * Parses both thread membership payloads with their own Moshi adapter classes. It checks that
 * chat_member may be missing or explicitly null, and that either case gives a null member.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ThreadMembershipDiffTest {

    /**
     * KotlinJsonAdapterFactory is added last, so it is consulted only after every other adapter.
     */
    private val moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()

    @Test
    fun chatMemberMayBeAbsent() {
        val added = YouAddedToThreadDataJsonAdapter(moshi).fromJson("""{"thread_id":"t1"}""")!!
        val removed = YouRemovedFromThreadDataJsonAdapter(moshi).fromJson("""{"thread_id":"t2","chat_member":null}""")!!

        assertEquals(YouAddedToThreadData("t1", null), added)
        assertNull(removed.chatMember)
    }
}
