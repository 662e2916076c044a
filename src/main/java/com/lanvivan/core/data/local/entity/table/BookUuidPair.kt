/*
 * Holds uuid and initUuid as a TableMarker; equality is by reference.
 */
package com.lanvivan.core.data.local.entity.table

class BookUuidPair(
    val uuid: String,
    val initUuid: String
) : TableMarker
