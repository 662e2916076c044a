/*
 * Holds a translation's source language and whether it used dictionary or translate mode.
 */
package com.lanvivan.core.data.remote.model

data class Meta(
    val sourceLanguage: String,
    val mode: Mode
)
