/*
 * Holds a series with its cover, authors and counts; only authors, description and userProgress
 * are nullable, and every other field is typed non-null.
 */
package com.lanvivan.core.data.remote.model

data class SeriesModel(
    val uuid: String,

    val title: String,

    val followersCount: Int,

    val partsCount: Int,

    val cover: ImageModel,

    val kinds: List<String>,

    val authors: List<AuthorModel>?,

    val lastPartAt: Long,

    val description: String?,

    val following: Boolean,

    val notificationsEnabled: Boolean,

    val userProgress: UserProgressModel?,

    val hasNewParts: Boolean
)
