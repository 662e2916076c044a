/*
 * Describes one raffle section read from JSON: a primary showcase block, an optional on-accept
 * block, and its landing URL and names.
 */
package com.lanvivan.core.data.remote.model.raffle2024

import com.google.gson.annotations.SerializedName

/**
 * index has no SerializedName, so Gson matches it by field name.
 */
data class RaffleSectionModel(
    @SerializedName("primary_block")
    val primaryBlockModel: ShowcaseBlockModel,
    @SerializedName("on_accept_block")
    val onAcceptBlockModel: ShowcaseBlockModel?,
    val index: Int,
    @SerializedName("landing_url")
    val landingUrl: String,
    @SerializedName("section_name")
    val sectionName: String,
    @SerializedName("details_name")
    val detailsName: String
)
