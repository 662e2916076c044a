/*
 * Checks that Logger hands only messages at or above the minimum priority to its listeners. It
 * also checks that the message lambda of a lower-priority call is never run.
 */
package com.lanvivan.common.logger

import org.junit.Assert.assertEquals
import org.junit.Test

class LoggerTest {

    @Test
    fun logsAtOrAboveMinPriorityReachListeners() {
        val lines = mutableListOf<String>()
        // Each line is built as priority, tag and message; the throwable is ignored.
        Logger.addListeners(Logger.Listener { priority, tag, message, _ -> lines += "$priority $tag $message" })
        Logger.setMinPriority(Logger.Priority.INFO)

        // If this lambda ran, it would throw and fail the test, so this call proves the message is
        // never built.
        Logger.d("Test") { error("a message below the minimum priority is never built") }
        Logger.w("Test", "disk is almost full")
        Logger.e("Test", IllegalStateException()) { "write failed" }

        // Priorities print as WARNING and ERROR, and the throwable does not change the message.
        assertEquals(listOf("WARNING Test disk is almost full", "ERROR Test write failed"), lines)
    }
}
