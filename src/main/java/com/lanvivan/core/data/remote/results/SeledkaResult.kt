/*
 * Optional list of recent MixedBookModel contents, null by default, as a Result subtype.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.MixedBookModel

data class SeledkaResult(val recentContents: List<MixedBookModel>? = null) : Result()
