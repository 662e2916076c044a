/*
 * Reports a Result under "result": the converted value on success, or "error:" plus the exception
 * message on failure, e.g. "error:null".
 */
package com.yandex.passport.internal.report

internal class ResultParam<T>(
    result: Result<T>,
    private val convert: (T) -> String = { it.toString() },
) : ReportParameter {

    override val name = "result"
    override val value: String

    init {
        val exception = result.exceptionOrNull()
        value = when {
            exception == null -> convert(result.getOrNull() as T)
            else -> "error:${exception.message}"
        }
    }
}
