/*
 * Reports the given sender string under the name "sender", unchanged.
 */
package com.yandex.passport.internal.report

class SenderParam(override val value: String) : ReportParameter {

    override val name = "sender"
}
