/*
 * A Result subtype carrying one AuthorModel under the field author.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.AuthorModel

data class AuthorResult(val author: AuthorModel) : Result()
