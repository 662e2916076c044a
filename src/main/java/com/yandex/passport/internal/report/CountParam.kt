/*
 * Count param; the collection constructor passes its size, so three items give "3".
 */
package com.yandex.passport.internal.report

class CountParam(i: Int) : ReportParameter {
    override val name: String = "count"
    override val value: String = i.toString()

    constructor(collection: Collection<*>) : this(collection.size)
}
