/*
 * Maps a deep link to a tracking type and id. For public web links, the entry point found from the
 * authority picks the type. The id comes from a query parameter, the book uuid, the entity id, or
 * an empty string for Showcase. Any other link, and any branch that yields no id, falls back to
 * type "deeplink" with the whole URI as the id.
 */
package com.lanvivan.utils

import android.net.Uri
import com.lanvivan.common.android.EntryPoint
import com.lanvivan.common.android.PublicWebEntryPoint
import com.lanvivan.common.android.bookUuid
import com.lanvivan.common.android.entityId

object TrackingUtils {
    /**
     * Type used for the fallback whenever no entry point yields both a type and a reference.
     */
    const val ERROR_SEARCH_TRACKING_TYPE = "deeplink"

    data class TrackingParams(
        val type: String,
        val id: String,
    )

    fun getPopularSearchTrackingParams(deepLink: Uri): TrackingParams {
        /**
         * Both start null, so an entry point not handled by the when below leaves them null and
         * reaches the fallback.
         */
        var type: String?
        var reference: String?
        reference = null
        type = reference

        /**
         * The authority must be non-empty before the link is matched as a public web entry point.
         */
        if (deepLink.authority.isNullOrEmpty().not() && PublicWebEntryPoint.matches(deepLink)) {
            val trackingId = deepLink.entityId()
            val entryPoint = EntryPoint.fromAuthority(deepLink.authority)

            when {
                (entryPoint == EntryPoint.Topic) -> {
                    val isSubtopic = deepLink.getQueryParameter("is_subtopic")?.toBoolean()
                    val uuid = deepLink.getQueryParameter("uuid")

                    // toBoolean is null only when is_subtopic is absent. For example,
                    // ?uuid=u&is_subtopic=true gives ("subtopic", "u"), while a missing uuid gives
                    // ("suggestion", title). A missing title then also falls back.
                    if (uuid == null || isSubtopic == null) {
                        type = "suggestion"
                        reference = deepLink.getQueryParameter("title")
                    } else {
                        type = if (isSubtopic) "subtopic" else "showcase_topic"
                        reference = uuid
                    }
                }

                (entryPoint == EntryPoint.Search) -> {
                    type = "suggestion"
                    // A search link without a query parameter leaves reference null and ends in
                    // the fallback.
                    reference = deepLink.getQueryParameter("query")
                }

                (entryPoint == EntryPoint.Book) -> {
                    type = "book"
                    reference = deepLink.bookUuid
                }

                (entryPoint == EntryPoint.User) -> {
                    type = "user"
                    reference = trackingId
                }

                (entryPoint == EntryPoint.Audiobook) -> {
                    type = "audiobook"
                    reference = trackingId
                }

                (entryPoint == EntryPoint.Comicbook) -> {
                    type = "comicbook"
                    reference = trackingId
                }

                (entryPoint == EntryPoint.Quote) -> {
                    type = "quote"
                    reference = trackingId
                }

                (entryPoint == EntryPoint.Shelf) -> {
                    type = "shelf"
                    reference = trackingId
                }

                (entryPoint == EntryPoint.ShelfPost) -> {
                    type = "shelf_post"
                    reference = trackingId
                }

                (entryPoint == EntryPoint.Impression) -> {
                    type = "impression"
                    reference = trackingId
                }

                (entryPoint == EntryPoint.Author) -> {
                    type = "author"
                    reference = trackingId
                }

                (entryPoint == EntryPoint.Showcase) -> {
                    type = "showcase"
                    // The empty string is not null, so a Showcase link never takes the fallback.
                    reference = ""
                }
            }
        }

        // Without a recognised type and id, the raw deep link is tracked instead
        if (type == null || reference == null) {
            type = ERROR_SEARCH_TRACKING_TYPE
            reference = deepLink.toString()
        }

        return TrackingParams(type = type, id = reference)
    }
}
