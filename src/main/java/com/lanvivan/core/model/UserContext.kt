/*
 * Holds a user's feature access and subscription settings, with each property mapped by JsonName
 * to a snake_case JSON field name on its backing field.
 */
package com.lanvivan.core.model

import json.JsonName

data class UserContext(
    @field:JsonName("is_audio_available") val isAudioAvailable: Boolean,
    @field:JsonName("is_comics_available") val isComicsAvailable: Boolean,
    @field:JsonName("subscription_country") val serverSideSubscriptionCountry: String,
    @field:JsonName("library_language") val libraryLanguage: LibraryLanguage?,
    @field:JsonName("max_preview_percent") val maxPreviewPercent: Int,
    @field:JsonName("has_access_to_paid_content") val hasAccessToPaidContent: Boolean,
    @field:JsonName("has_family") val hasFamily: Boolean,
)
