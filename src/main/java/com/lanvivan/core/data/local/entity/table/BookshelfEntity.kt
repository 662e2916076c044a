/*
 * Holds one bookshelf's fields as a plain value. Every parameter has a default, so an instance can
 * be built from any subset, and toString prints a summary.
 */
package com.lanvivan.core.data.local.entity.table

/**
 * The generated equals, hashCode and copy use all seventeen properties. Two shelves differing only
 * in annotation text, description, isPrivate or sortOrder therefore compare unequal yet print
 * identically.
 */
public data class BookshelfEntity(
    val uuid: String = "",
    val title: String = "",
    val serializedCover: String = "",
    val followersCount: Int? = 0,
    val booksCount: Int? = 0,
    val postsCount: Int? = 0,
    val isFollowing: Boolean? = false,
    val notificationsEnabled: Boolean? = false,
    val annotation: String = "",
    val isEditable: Boolean? = false,
    val lastPostAt: Long? = 0L,
    val state: String = "",
    val creatorId: Long? = 0L,
    val authors: String? = null,
    val description: String? = null,
    val isPrivate: Boolean? = null,
    val sortOrder: Int? = null,
) {
    // Only reports whether an annotation is present, not its text.
    override fun toString(): String =
        "BookshelfEntity(uuid='$uuid', title='$title', serializedCover='$serializedCover', " +
            "followersCount=$followersCount, booksCount=$booksCount, postsCount=$postsCount, " +
            "isFollowing=$isFollowing, annotation.exists='${annotation.isNotBlank()}', " +
            "isEditable=$isEditable, lastPostAt=$lastPostAt, state='$state', creatorId=$creatorId, " +
            "authors=$authors, notificationsEnabled=$notificationsEnabled)"

    /**
     * The empty companion lets extension functions be declared on BookshelfEntity.Companion and
     * called as BookshelfEntity.name().
     */
    public companion object
}
