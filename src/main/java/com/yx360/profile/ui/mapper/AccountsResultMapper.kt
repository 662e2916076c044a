/*
 * Builds the accounts UI model from an account list, running the optional transform first; with no
 * transform the list passes through unchanged.
 */
package com.yx360.profile.ui.mapper

import accounts.AccountsUiModel
import account.AccountList

class AccountsResultMapper(
    private val transform: ((AccountList) -> AccountList)?,
    private val includeHidden: Boolean,
) : (AccountList) -> AccountsUiModel {

    override operator fun invoke(result: AccountList): AccountsUiModel {
        return AccountsUiModel.create(
            transform?.invoke(result) ?: result,
            null,
            includeHidden,
        )
    }
}
