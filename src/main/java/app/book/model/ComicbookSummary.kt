/*
 * Holds a comic's identity, access state, tags and viewing progress without its content fields.
 */
package app.book.model

import app.progress.ViewingProgress

class ComicbookSummary(
    private val uuid: String,
    val free: Boolean,
    val availability: Availability,
    val description: String?,
    val tags: BookTags,
    val resource: ViewingProgress?,
    val accessRestrictionsV2: List<AccessRestrictionV2>,
)
