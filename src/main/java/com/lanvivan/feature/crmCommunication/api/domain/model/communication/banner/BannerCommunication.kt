/*
 * Defines the closed family of banner communications, which are also presentable and titled.
 * Buttons add CrmAction behavior; full banners add an optional action, background colors and a
 * style.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.CrmAction
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.TitleFunctional
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.BackgroundStyle
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionBanner

import app.book.model.Presentable


sealed interface BannerCommunication : Communication, Presentable, TitleFunctional {

    /**
     * Sealed, so implementations such as BannerButtonCommunication must be in this module and
     * package.
     */
    sealed interface BannerButton : BannerCommunication, CrmAction

    sealed interface FullBanner : BannerCommunication {
        val crmActionBanner: CrmActionBanner?
        val firstBackgroundColorHex: String
        /**
         * Only the second color is optional; the first is always present.
         */
        val secondBackgroundColorHex: String?
        val backgroundStyle: BackgroundStyle

        override val uuid: String
    }
}
