/*
 * Wraps one required, non-null image URL string as a Result subtype.
 */
package com.lanvivan.core.data.remote.results

data class ImageUrlResult(
    val imageUrl: String
) : Result()
