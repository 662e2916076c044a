/*
 * Reports the given request identifier under the name "request_id", unchanged.
 */
package com.yandex.passport.internal.report

internal class RequestIdParam(requestId: String) : ReportParameter {

    override val name = "request_id"
    override val value = requestId
}
