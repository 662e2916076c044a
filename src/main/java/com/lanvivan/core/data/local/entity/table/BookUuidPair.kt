package com.lanvivan.core.data.local.entity.table

/**
 * Satisfies TableMarker with both ids as plain, non-null strings.
 */
internal class BookUuidPair(
    override val uuid: String,
    override val initUuid: String
) : TableMarker
