package com.lanvivan.core.data.remote.results

import result.BaseResult

/**
 * Defaults to null, not an empty list, when no objects are given.
 */
data class TrendingResult(val objects: List<String>? = null) : BaseResult()
