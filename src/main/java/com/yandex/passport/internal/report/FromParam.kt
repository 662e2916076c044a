/*
 * Reports the given string under the name "from", passed through unchanged.
 */
package com.yandex.passport.internal.report

class FromParam(override val value: String) : ReportParameter {

    override val name = "from"
}
