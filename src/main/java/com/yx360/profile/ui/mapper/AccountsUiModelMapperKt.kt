/*
 * Converts the accounts UI model to its design-system form during composition. It maps the current
 * uid and each slider entry, and hands each entry's slider item to toDsAccountSliderItem.
 */
package com.yx360.profile.ui.mapper

import accounts.AccountSliderItem
import accounts.AccountsUiModel
import androidx.compose.runtime.Composable
import app.account4.AccountSliderModel
import app.account4.AccountSliderItem as DsAccountSliderItem
import app.account4.DsAccountsUiModel

@Composable
fun AccountsUiModel.toDsAccountsUiModel(): DsAccountsUiModel =
    DsAccountsUiModel(
        currentUid = this.currentUid.toDsPassportEnvModel(),
        accounts = this.accounts.map {
            // The casts throw ClassCastException unless an AddAccount entry holds an add-account
            // slider item and a User entry holds an avatar slider item.
            when (it) {
                is AccountSliderItem.AddAccount ->
                    AccountSliderModel.AddAccount(
                        accountSliderHeading = it.accountSliderHeading,
                        sliderItem = it.sliderItem.toDsAccountSliderItem() as DsAccountSliderItem.AddAccount
                    )

                is AccountSliderItem.User ->
                    AccountSliderModel.User(
                        uid = it.uid.toDsPassportEnvModel(),
                        isPaid = it.isPaid,
                        accountSliderHeading = it.accountSliderHeading,
                        sliderItem = it.sliderItem.toDsAccountSliderItem() as DsAccountSliderItem.Avatar
                    )
            }
        }
    )
