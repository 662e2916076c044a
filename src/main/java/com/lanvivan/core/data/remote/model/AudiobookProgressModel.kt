/*
 * Wraps a single progress value for an audiobook.
 */
package com.lanvivan.core.data.remote.model

data class AudiobookProgressModel(
    val progress: Int,
)
