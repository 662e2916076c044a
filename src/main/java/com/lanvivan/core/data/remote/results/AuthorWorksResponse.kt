/*
 * Data class carrying a required, non-null list of grouped author works, without Result.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.AuthorWorksModel

data class AuthorWorksResponse(
    val groupedWorks: List<AuthorWorksModel>
)
