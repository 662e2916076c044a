package com.lanvivan.common.logger

inline fun logVerbose(tag: String, throwable: Throwable? = null, message: () -> String) =
    Logger.at(Logger.Priority.VERBOSE, tag, throwable, message)
