/*
 * Comic book progress item: ids, page timestamp and percent.
 */
package app.sync2

import app.progress.ComicTimestamp

data class ComicBookItem(val uuid: String, val documentUuid: String, val position: ComicTimestamp, val percent: Int)
