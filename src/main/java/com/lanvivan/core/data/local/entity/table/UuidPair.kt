/*
 * Holds uuid and initUuid; as a plain class, it compares by reference.
 */
package com.lanvivan.core.data.local.entity.table

class UuidPair(val uuid: String, val initUuid: String)
