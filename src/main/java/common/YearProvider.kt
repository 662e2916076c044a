package common

import java.util.Calendar

/** The current calendar year. */
object YearProvider {

    @JvmStatic
    fun current(): Int = Calendar.getInstance().get(Calendar.YEAR)
}
