/*
 * Carries a single Int maxPreview value as a Result subtype.
 */
package com.lanvivan.core.data.remote.results


data class MaxPreviewResult(val maxPreview: Int) : Result()
