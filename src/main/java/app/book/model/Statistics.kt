/*
 * A Presentable record of reading days in a month, with an optional update time and name.
 */
package app.book.model

data class Statistics(
    override val uuid: String,
    val daysReadingInMonth: Int,
    val updatedAt: Long?,
    val name: String?,
) : Presentable
