package com.lanvivan.core.storage.preferences.base

import com.lanvivan.common.logger.Logger

/**
 * Runs block and returns its result; a throwable is logged and the default returned instead.
 */
internal inline fun <T> runOrElse(default: T, block: () -> T): T =
    try {
        block()
    } catch (cause: Throwable) {
        Logger.log(Logger.Priority.ERROR, "runOrElse", null, cause)
        default
    }
