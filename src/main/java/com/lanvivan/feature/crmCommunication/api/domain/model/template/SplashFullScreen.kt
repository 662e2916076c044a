/*
 * Binds the two splash full-screen variants to their template ids, which they expose through
 * ConsumerTemplate.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.template


enum class SplashFullScreen(override val templateId: String) : ConsumerTemplate {
    SplashEvsanixBottomTestPartner("bm_android_evsanix_bottom_text_partner_splash"),
    SplashEvsanixCenterTestPartner("bm_android_evsanix_center_text_partner_splash")
}
