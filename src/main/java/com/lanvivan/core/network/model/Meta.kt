/*
 * Translation metadata: the source language and which mode produced the result.
 */
package com.lanvivan.core.network.model

data class Meta(
    val sourceLanguage: String,
    val mode: Mode
)
