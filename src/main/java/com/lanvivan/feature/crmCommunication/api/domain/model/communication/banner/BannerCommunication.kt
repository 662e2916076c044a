package com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionBanner

import app.book.model.Presentable

import traits.ActionContainer
import traits.TitleCommunication

sealed interface BannerCommunication : Communication, Presentable, TitleCommunication {

    sealed interface BannerButton : BannerCommunication, ActionContainer

    /**
     * A full banner must expose its action through crmActionBanner; being sealed, implementations
     * stay in this module.
     */
    sealed interface FullBanner : BannerCommunication {
        fun crmActionBanner(): CrmActionBanner

        override val uuid: String
    }
}
