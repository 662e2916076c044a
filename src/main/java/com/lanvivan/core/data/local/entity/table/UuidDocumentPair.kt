/*
 * An immutable uuid and documentUuid pair; as a plain class, equality compares references.
 */
package com.lanvivan.core.data.local.entity.table

class UuidDocumentPair(
    val uuid: String,
    val documentUuid: String
)
