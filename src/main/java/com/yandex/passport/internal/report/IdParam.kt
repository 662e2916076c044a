/*
 * Reports the given identifier string under the name "id", unchanged.
 */
package com.yandex.passport.internal.report

class IdParam(id: String) : ReportParameter {

    override val name = "id"
    override val value = id
}
