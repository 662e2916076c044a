/*
 * Reports crashes that involve passport code and then lets the previous default handler process
 * every uncaught exception. The handler saved in defaultHandler is the one that was the default
 * when this object was constructed. install() makes this object the process-wide default, so the
 * instance should be built before install() runs. uncaughtException reports first and delegates
 * second.
 */
package com.yandex.passport.internal

import com.yandex.passport.internal.report.EventReporter2
import com.yandex.passport.internal.report.ReportError

class PassportUncaughtExceptionHandler(private val reporter: EventReporter2) : Thread.UncaughtExceptionHandler {

    /**
     * This is null when no default handler existed at construction, and in that case the crash is
     * only reported and goes no further.
     */
    private val defaultHandler: Thread.UncaughtExceptionHandler? =
        Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        if (isPassportException(throwable)) {
            reportException(thread, throwable)
        }
        defaultHandler?.uncaughtException(thread, throwable)
    }

    private fun reportException(thread: Thread, e: Throwable) {
        // runCatching swallows any failure from the reporter, so the previous handler at
        // uncaughtException still runs.
        Result.runCatching {
            reporter.reportEntry(ReportError.HostCrashUncaught(e))
        }
    }

    // True if any frame of the stack trace belongs to a passport package
    private fun isPassportException(e: Throwable): Boolean {
        return e.stackTrace.any { element ->
            try {
                // The match is a substring match on the package name. A frame whose class cannot
                // be loaded, or whose class has no package, counts as not matching.
                Class.forName(element.className).`package`?.name?.contains("com.yandex.passport") ?: false
            } catch (ex: Exception) {
                false
            }
        }
    }

    fun install() {
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

}
