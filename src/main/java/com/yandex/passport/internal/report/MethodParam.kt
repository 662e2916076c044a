/*
 * Reports the given string unchanged as the "method" parameter.
 */
package com.yandex.passport.internal.report

class MethodParam(value: String) : ReportParameter {
    override val name: String = "method"
    override val value: String = value
}
