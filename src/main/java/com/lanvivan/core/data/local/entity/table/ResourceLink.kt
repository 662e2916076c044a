/*
 * Maps a Room table named after the class, where each uuid, initUuid and resource triple is unique
 * and both ids are also indexed singly.
 */
package com.lanvivan.core.data.local.entity.table

import androidx.room.Entity
import androidx.room.Index
import com.lanvivan.core.data.local.entity.Resource

@Entity(
    primaryKeys = ["uuid", "initUuid", "resource"],
    indices = [Index(value = ["uuid"]), Index(value = ["initUuid"])],
)
class ResourceLink(
    val uuid: String,
    val initUuid: String,
    val resource: Resource,
)
