/*
 * Holds the root level's child showcases and an optional promo banner notification.
 */
package app.showcase

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner.PromoBannerV2Communication

data class RootShowcase(
    val children: List<Showcase>,
    val notification: PromoBannerV2Communication?,
)
