package com.yx360.profile.ui.mapper

import accounts.AccountSliderItem
import accounts.AccountsUiModel
import androidx.compose.runtime.Composable
import app.account4.AccountSliderModel
import profileselector.DsAccountSliderItem
import profileselector.DsAccountsUiModel

@Composable
fun AccountsUiModel.toDsAccountsUiModel(): DsAccountsUiModel =
    DsAccountsUiModel(
        currentUid = this.currentUid.toDsPassportEnvModel(),
        accounts = this.accounts.map {
            // The casts assume an add-account heading always wraps AddAccountItem and a user
            // heading wraps AvatarItem; a mismatch throws ClassCastException.
            when (it) {
                is AccountSliderItem.AddAccountSliderItem ->
                    AccountSliderModel.AddAccountModel(
                        accountItemHeading = it.heading,
                        item = it.item.toDsAccountSliderItem() as DsAccountSliderItem.AddAccount
                    )

                is AccountSliderItem.UserSliderItem ->
                    AccountSliderModel.UserModel(
                        uid = it.uid.toDsPassportEnvModel(),
                        isPaid = it.isPaid,
                        accountItemHeading = it.heading,
                        item = it.item.toDsAccountSliderItem() as DsAccountSliderItem.Avatar
                    )
            }
        }
    )
