/*
 * Reports the given method name under the fixed key "method".
 */
package com.yandex.passport.internal.report

class MethodReportParameter(methodName: String) : ReportParameter {
    override val name: String = "method"
    override val value: String = methodName

}
