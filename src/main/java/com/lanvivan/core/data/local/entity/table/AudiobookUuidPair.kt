/*
 * Holds two uuid strings read from query columns named uuid and initUuid.
 */
package com.lanvivan.core.data.local.entity.table

import androidx.room.ColumnInfo

class AudiobookUuidPair(
    @ColumnInfo(name = "uuid")
    val uuid: String,
    @ColumnInfo(name = "initUuid")
    val initUuid: String,
) : TableMarker
