/*
 * Three privacy flags read from snake_case JSON keys, plus is_unsynced, which the constructor
 * defaults to false when it is not given.
 */
package com.lanvivan.core.model

import json.JsonName

data class PrivacySettings(
    @JsonName("content_is_private") val contentIsPrivate: Boolean,
    @JsonName("bookshelves_are_private") val bookshelvesArePrivate: Boolean,
    @JsonName("new_bookshelf_is_private") val newBookshelfIsPrivate: Boolean,
    @JsonName("is_unsynced") val isUnsynced: Boolean = false
)
