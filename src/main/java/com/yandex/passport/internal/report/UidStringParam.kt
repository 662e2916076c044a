/*
 * Takes the uid as text; a null Long becomes the string "null".
 */
package com.yandex.passport.internal.report

class UidStringParam(uid: String) : ReportParameter {
    override val name: String = "uid"
    override val value: String = uid

    constructor(l: Long?) : this(l.toString())
}
