/*
 * Holds one error report: it fills the ErrorReport fields and adds an optional cause, severity
 * level, silent flag and URL, all defaulting to null.
 */
package com.yandex.plus.core.analytics

import errors.ErrorReport

public data class RtmError(
    override val message: String? = null,
    override val version: String? = null,
    override val service: String? = null,
    override val source: String? = null,
    override val requestId: String? = null,
    override val additional: String? = null,
    val errorCause: Throwable? = null,
    val errorLevel: ErrorLevel? = null,
    val silent: Boolean? = null,
    val url: String? = null,
) : ErrorReport {

    /**
     * Severity runs from INFO up to FATAL in declaration order.
     */
    public enum class ErrorLevel {
        INFO,
        DEBUG,
        WARN,
        ERROR,
        FATAL;
    }
}
