/*
 * Error callback that ignores the error and calls assertFail, shared through one INSTANCE.
 */
package com.lanvivan.feature.reader2

import com.lanvivan.common.assertFail

internal class ErrorConsumer : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        assertFail()
    }

    companion object {
        val INSTANCE = ErrorConsumer()
    }
}
