/*
 * Records one viewing of a comic book page with its time, time zone and identifiers; Request wraps
 * a list of them.
 */
package com.lanvivan.core.data.remote.model

class ViewingModel(
    val uuid: String,
    val viewedAt: Long,
    val page: Int,
    val comicbookUuid: String,
    val comicCardUuid: String?,
    val importUuid: String,
    val deviceId: String?,
    val timeZone: String
) {
    class Request(val viewings: List<ViewingModel>)
}
