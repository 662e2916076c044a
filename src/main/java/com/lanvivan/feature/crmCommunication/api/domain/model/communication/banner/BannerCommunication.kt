package com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.CrmAction
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.TitleFunctional
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionBanner

import app.book.model.Presentable


sealed interface BannerCommunication : Communication, Presentable, TitleFunctional {

    sealed interface BannerButton : BannerCommunication, CrmAction

    /**
     * A full banner must expose its action through crmActionBanner; being sealed, implementations
     * stay in this module.
     */
    sealed interface FullBanner : BannerCommunication {
        fun crmActionBanner(): CrmActionBanner

        override val uuid: String
    }
}
