package com.yandex.passport.internal.report

import com.yandex.passport.api.AccountListShowMode

/**
 * Parameter "show_mode": how the account list was asked to show, by the mode's name.
 */
internal class PropertiesParam(showMode: AccountListShowMode) : ReportParameter {
    override val name = "show_mode"
    override val value = showMode.name
}
