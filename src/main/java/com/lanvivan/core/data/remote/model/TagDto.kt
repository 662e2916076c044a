/*
 * Pairs a name string with a value string, and the data class compares them by value.
 */
package com.lanvivan.core.data.remote.model

data class TagDto(
    val name: String,
    val value: String
)
