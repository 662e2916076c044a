/*
 * Parcelable banner button data: the Communication identity fields, optional params, and nullable
 * light and dark hex colors for the background and the title.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.Params

import kotlinx.parcelize.Parcelize

/**
 * Hex strings are stored as given; nothing here validates them.
 */
@Parcelize
data class BannerButtonCommunication(
    override val id: String,
    override val title: String?,
    override val uuid: String,
    override val templateId: String,
    override val feedbackToken: String?,
    override val consumer: String,
    override val params: Params?,
    val lightBackgroundColorHex: String?,
    val darkBackgroundColorHex: String?,
    val lightTitleColorHex: String?,
    val darkTitleColorHex: String?
) : BannerCommunication.BannerButton
