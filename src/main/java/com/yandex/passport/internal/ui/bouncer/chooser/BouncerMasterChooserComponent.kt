package com.yandex.passport.internal.ui.bouncer.chooser

import com.yandex.passport.api.AccountListBranding
import com.yandex.passport.common.ui.lang.UiLanguage
import com.yandex.passport.internal.ModernAccount

/**
 * The master chooser's graph, built by the bouncer for one ChooseMaster state: the masters to list
 * and whether the "another account" option is offered.
 */
internal interface BouncerMasterChooserComponent {

    fun isWhiteLabel(): Boolean

    fun getBranding(): AccountListBranding

    fun getUiLanguageProvider(): UiLanguage

    val chooserViewModelFactory: ChooserViewModel.ChooserViewModelFactory

    interface Builder {
        fun setMasters(masters: List<ModernAccount>): Builder

        fun setCreateMasterEnterPhoneNumberOption(enabled: Boolean): Builder

        fun build(): BouncerMasterChooserComponent
    }
}
