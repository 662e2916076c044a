/*
 * Describes one series issue with uuid, position, position label, part uuid and title, each
 * defaulting to an empty string or zero. The optional nextPart link defaults to null and is a
 * NextIssueMetaEntity, which is also Serializable, so the whole object can be serialized.
 */
package com.lanvivan.core.data.local.entity.table

import java.io.Serializable
import json.JsonName

data class SeriesIssueEntity (
    @field:JsonName("uuid") val uuid: String = "",
    @field:JsonName("position") val position: Int = 0,
    @field:JsonName("position_label") val positionLabel: String = "",
    @field:JsonName("part_uuid") val partUuid: String = "",
    @field:JsonName("title") val title: String = "",
    @field:JsonName("next_part") val nextPart: NextIssueMetaEntity? = null
) : Serializable
