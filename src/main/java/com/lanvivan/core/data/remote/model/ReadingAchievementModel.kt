/*
 * Holds reading totals with an optional challenge and user; every parameter has a default, so it
 * can be built with no arguments.
 */
package com.lanvivan.core.data.remote.model

open class ReadingAchievementModel(
    val finishedBooksCount: Int = 0,
    val seconds: Int = 0,
    val pages: Int = 0,
    val lastUpdated: Long = 0L,
    val year: Int = 0,
    val shareUrl: String = "",
    val readingChallenge: ReadingChallengeModel? = null,
    val user: UserProfileModel? = null
)
