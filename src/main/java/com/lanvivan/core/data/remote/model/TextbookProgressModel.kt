/*
 * Wraps one cfi string as an immutable data class value.
 */
package com.lanvivan.core.data.remote.model

data class TextbookProgressModel(
    val cfi: String
)
