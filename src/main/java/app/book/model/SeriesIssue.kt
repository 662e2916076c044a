/*
 * One issue of a series: its numeric position and position label, its part uuid and optional
 * next-issue metadata.
 */
package app.book.model

import java.io.Serializable

data class SeriesIssue(
    val uuid: String = "",
    val position: Int = 0,
    val positionLabel: String = "",
    val partUuid: String = "",
    val title: String = "",
    val nextPart: NextIssueMeta? = null
) : Serializable
