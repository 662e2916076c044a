/*
 * Runs MessageMenuState.applyTo against a MessageMenuActions built with java.lang.reflect.Proxy,
 * which logs each call's method name and argument list. The log is then compared for each state:
 * hidden gives only cancelSelection, blocked gives nothing, and shown hands each ref and flag to
 * its own method.
 */
package com.yandex.messaging.internal

import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

/** The message menu's state binds the menu's items: a hidden menu clears them, a shown one hands on its refs. */
class MessageMenuStateTest {

    /**
     * JUnit makes a new instance for each test, so this log starts empty in every test.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    private val actions = Proxy.newProxyInstance(
        MessageMenuActions::class.java.classLoader, arrayOf(MessageMenuActions::class.java)
    ) { _, m, args ->
        calls.add(m.name to (args?.toList() ?: emptyList()))
        // Every logged call answers null, so an action method with a primitive return type would
        // throw when applyTo called it.
        null
    } as MessageMenuActions

    @Test
    fun hiddenMenuOnlyClearsTheSelection() {
        // pinnedRef is set so the test shows that hidden outranks it: no pin call appears.
        MessageMenuState().apply { hidden = true; pinnedRef = ServerMessageRef(5L, "0/0/chat") }.applyTo(actions)

        assertEquals(listOf("cancelSelection" to emptyList<Any?>()), calls)
    }

    @Test
    fun shownMenuHandsOnItsRefsAndFlags() {
        val ref = ServerMessageRef(5L, "0/0/chat")
        MessageMenuState().apply {
            pinnedRef = ref
            editRef = ref
            canDelete = true
            liked = false
            behaviour = MessageMenuActions.MessageActionsBehaviour.FORWARDED
        }.applyTo(actions)

        // Groups argument lists by method name. single() then also asserts that each method was
        // called exactly once.
        val byName = calls.groupBy({ it.first }, { it.second })
        assertEquals(listOf(ref), byName.getValue("pin").single())
        assertEquals(listOf(ref), byName.getValue("edit").single())
        assertEquals(listOf(true), byName.getValue("cancel").single())
        assertEquals(listOf(false), byName.getValue("setStarred").single())
        assertEquals(listOf(null, MessageMenuActions.MessageActionsBehaviour.FORWARDED), byName.getValue("delete").single())
        assertEquals(listOf<Any?>(null), byName.getValue("reply").single())
    }

    @Test
    fun blockedMenuLeavesTheItemsAlone() {
        // Blocked outranks the set pinnedRef and, unlike hidden, does not even clear the
        // selection.
        MessageMenuState().apply { blocked = true; pinnedRef = ServerMessageRef(5L, "0/0/chat") }.applyTo(actions)

        assertEquals(emptyList<Pair<String, List<Any?>>>(), calls)
    }
}
