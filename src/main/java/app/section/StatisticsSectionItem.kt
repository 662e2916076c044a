/*
 * Wraps one Statistics value as a section item identified by uuid.
 */
package app.section

import app.book.model.Statistics

data class StatisticsSectionItem(
    val item: Statistics,
    override val uuid: String
) : Item<Statistics>
