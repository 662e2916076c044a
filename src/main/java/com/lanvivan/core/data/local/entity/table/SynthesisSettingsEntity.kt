/*
 * Stores settings in table SynthesisSettings, one row per bookUuid; fields left out default to
 * speed 1f and a null voiceId.
 */
package com.lanvivan.core.data.local.entity.table

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "SynthesisSettings")
data class SynthesisSettingsEntity(
    @PrimaryKey(autoGenerate = false)
    val bookUuid: String,
    @ColumnInfo("speed")
    val speed: Float = 1f,
    @ColumnInfo("voiceId")
    val voiceId: String? = null,
)
