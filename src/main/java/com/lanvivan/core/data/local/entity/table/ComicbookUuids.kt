/*
 * Holds an own uuid and an initial uuid, exposed only through read-only getters.
 */
package com.lanvivan.core.data.local.entity.table

class ComicbookUuids(private val uuid: String, private val initUuid: String) : TableMarker {

    fun getInitUuid() = initUuid

    fun getOwnUuid() = uuid
}
