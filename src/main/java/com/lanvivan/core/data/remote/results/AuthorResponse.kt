/*
 * Data class wrapping one required author, without the Result supertype.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.AuthorModel

data class AuthorResponse(
    val author: AuthorModel
)
