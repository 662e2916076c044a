/*
 * Holds one viewing record; every field has a default, and nullable viewedAt and position start at
 * 0 rather than null.
 */
package com.lanvivan.core.data.local.entity.table

data class ViewingEntity constructor(
    var uuid: String = "",
    var viewedAt: Long? = 0,
    var position: Int? = 0,
    var comicbookUuid: String = "",
    var comicCardUuid: String? = null,
    var importUrn: String = "",
    var status: String = "",
    val deviceId: String? = null,
    val timeZone: String = "",
) {
    companion object
}
