/*
 * Result with an optional list of object strings that defaults to null.
 */
package com.lanvivan.core.data.remote.results


data class TrendingResult(val objects: List<String>? = null) : Result()
