/*
 * Names the resource kinds, each paired with its lowercase string value.
 */
package com.lanvivan.core.data.sync

enum class InitUuidResourceType(val value: String) {
    Books("books"),
    Audio("audio"),
    Comics("comics"),
    Bookmarks("bookmarks");
}
