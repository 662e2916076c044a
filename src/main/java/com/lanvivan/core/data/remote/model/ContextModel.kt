/*
 * Groups library language, country and locale with four boolean flags; all eight fields lack
 * defaults.
 */
package com.lanvivan.core.data.remote.model

data class ContextModel(
    val libraryLangName: String,
    val libraryLang: String,
    val country: String,
    val locale: String,
    val audio: Boolean,
    val comics: Boolean,
    val hasAccessToPaidContent: Boolean,
    val familyManagement: Boolean
)
