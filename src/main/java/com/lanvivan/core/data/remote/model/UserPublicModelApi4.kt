/*
 * Holds a user's public profile: identity, counts of library cards, shelves, series, markers,
 * followers and impressions, and contact and social links.
 */
package com.lanvivan.core.data.remote.model

import base.RemoteModel

/**
 * Only gender has no default, so callers must always pass it; counts default to zero and text
 * fields to null.
 */
class UserPublicModelApi4(
    val id: Long = 0,
    val login: String? = null,
    val name: String? = null,
    val libraryCardsCount: Int = 0,
    val followingBookshelvesCount: Int = 0,
    val followingSeriesCount: Int = 0,
    val finishedLibraryCardsCount: Int = 0,
    val nowReadingLibraryCardsCount: Int = 0,
    val readLaterLibraryCardsCount: Int = 0,
    val markersCount: Int = 0,
    val followersCount: Int = 0,
    val followingCount: Int = 0,
    val impressionsCount: Int = 0,
    val avatarUrl: String? = null,
    val gender: Char,
    val following: Boolean = false,
    val email: String? = null,
    val about: String? = null,
    val site: String? = null,
    val facebook: String? = null,
    val vk: String? = null,
    val twitter: String? = null
) : RemoteModel()
