/*
 * Holds one issue of a series, where only nextPart is nullable.
 */
package com.lanvivan.core.data.remote.model

data class SeriesIssueModel(
    val uuid: String,

    val position: Int,

    val positionLabel: String,

    val partUuid: String,

    val title: String,

    val nextPart: NextIssueMetaModel?
)
