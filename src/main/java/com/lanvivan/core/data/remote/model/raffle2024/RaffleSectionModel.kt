package com.lanvivan.core.data.remote.model.raffle2024

import serialization.EnumLabel

data class RaffleSectionModel(
    @EnumLabel("primary_block")
    val primaryBlockModel: ShowcaseBlockModel,
    @EnumLabel("on_accept_block")
    val onAcceptBlockModel: ShowcaseBlockModel?,
    val index: Int,
    @EnumLabel("landing_url")
    val landingUrl: String,
    @EnumLabel("section_name")
    val sectionName: String,
    @EnumLabel("details_name")
    val detailsName: String
)
