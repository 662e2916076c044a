/*
 * Reports which account list branding is in use under "account_list_branding", as "Yandex" or
 * "Custom", without any details of a custom branding.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.api.AccountListBranding

internal class AccountListBrandingParam(
    accountListShowMode: AccountListBranding
) : ReportParameter {

    override val name = "account_list_branding"
    override val value = when (accountListShowMode) {
        is AccountListBranding.Custom -> "Custom"
        AccountListBranding.Yandex -> "Yandex"
    }
}
