/*
 * Row type for filters, keyed by filter id. Chat types and namespaces are each a set stored in one
 * column that defaults to "[]".
 */
package com.yandex.messaging.core.db.folders

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "filters",
    primaryKeys = ["filter_id"]
)
data class FilterEntity(
    @ColumnInfo(name = "filter_id")
    val filterId: String,
    @ColumnInfo(name = "chat_types", defaultValue = "[]")
    val chatTypesIds: Set<String>,
    @ColumnInfo(name = "namespaces", defaultValue = "[]")
    val namespaces: Set<String>
)
