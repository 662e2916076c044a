/*
 * Maps each banner template variant to the string id that identifies its template.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.template


enum class Banners(override val templateId: String) : ConsumerTemplate {
    BannerButton("bm_banner_button"),
    Banner("bm_banner"),
    BannerV2("bm_banner_v2"),
    MiniBanner("bm_mini_banner")
}
