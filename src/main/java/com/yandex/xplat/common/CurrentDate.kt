package com.yandex.xplat.common

import java.util.Calendar

/**
 * Today's date on this device: the full year, and the month counted from zero as Calendar does.
 */
open class CurrentDate {
    private val calendar: Calendar = Calendar.getInstance()

    open fun year(): Int = calendar.get(Calendar.YEAR)

    open fun month(): Int = calendar.get(Calendar.MONTH)
}
