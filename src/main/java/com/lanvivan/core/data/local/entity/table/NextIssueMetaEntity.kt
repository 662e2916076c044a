/*
 * Points to the next issue in a series by uuid, resource uuid, optional resource type, position
 * and position label. Java serialization of this class also needs its ResourceUuidEntity field to
 * be serializable.
 */
package com.lanvivan.core.data.local.entity.table

import java.io.Serializable
import json.JsonName

data class NextIssueMetaEntity (
    @field:JsonName("uuid") val uuid: String,
    @field:JsonName("resource_uuid") val resourceUuid: ResourceUuidEntity,
    @field:JsonName("resource_type") val resourceType: String?,
    @field:JsonName("position") val position: Int,
    @field:JsonName("position_label") val positionLabel: String
) : Serializable
