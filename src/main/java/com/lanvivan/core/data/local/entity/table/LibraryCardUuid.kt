/*
 * Groups a card uuid with its fields; only state can be reassigned.
 */
package com.lanvivan.core.data.local.entity.table

data class LibraryCardUuid(
    val uuid: String,
    var state: String?,
    val localStatus: String?,
    val bookUuid: String?,
    val sourceType: String?,
)
