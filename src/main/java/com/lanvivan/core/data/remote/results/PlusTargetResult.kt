/*
 * Wraps a single nullable target string as a Result subtype.
 */
package com.lanvivan.core.data.remote.results


data class PlusTargetResult(val target: String?) : Result()
