/*
 * Wraps a banner communication as a section item identified by its uuid.
 */
package app.section

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner.BannerCommunication

data class BannerSectionItem(
    val item: BannerCommunication,
    override val uuid: String,
) : SectionItem
