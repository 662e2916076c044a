/*
 * Holds a promised book count and two nullable strings; every parameter has a default.
 */
package com.lanvivan.core.data.remote.model

open class ReadingChallengeModel(
    val promisedBooksCount: Int = 0,
    val imageUrl: String? = "",
    val shareUrl: String? = ""
)
