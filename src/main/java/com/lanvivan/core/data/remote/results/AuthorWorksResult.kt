/*
 * A Result subtype carrying a list of author works, groupedWorks.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.AuthorWorksModel

data class AuthorWorksResult(val groupedWorks: List<AuthorWorksModel>) : Result()
