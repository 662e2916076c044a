/*
 * Draws the logout bottom sheet in Compose and turns taps into LogoutBottomsheetWish values passed
 * to onWish, reporting each action through AccountsReporter. LogoutComposeUI reads
 * LogoutBottomSheetParameters to choose the title, the optional delete button, a spacer or avatar
 * block, and the two-row option group. The chosen option lives in one MutableState that only the
 * private helpers below read and write. Each click handler calls onWish first and then the
 * reporter.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.yandex.passport.R
import com.yandex.passport.internal.entities.MemberAccount
import com.yandex.passport.internal.report.reporters.AccountsReporter
import com.yandex.passport.internal.ui.common.component.PassportPrimaryButton
import com.yandex.passport.internal.ui.common.component.PassportSecondaryButton

@Composable
internal fun LogoutComposeUI(
    params: LogoutBottomSheetParameters,
    logoutReporter: AccountsReporter,
    onWish: (LogoutBottomsheetWish) -> Unit,
    modifier: Modifier = Modifier,
) {

    // Keyed on Unit, so the logout is reported once when the sheet enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        logoutReporter.onLogout(params.uid)
    }

    Column(modifier = modifier) {

        // Zero or one member gives the single-account title; two or more give the profiles title,
        // matching the avatar branch below.
        val title = if (params.masterMembers.size < 2) {
            stringResource(R.string.passport_logout_sheet_title)
        } else {
            stringResource(R.string.passport_logout_sheet_title_profiles)
        }

        Text(
            text = title,
            style = MaterialTheme.typography.titleLarge,
            textAlign = TextAlign.Center,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 44.dp)
                .padding(horizontal = 24.dp)
                .padding(bottom = 8.dp)
                .semantics { heading() }
        )

        // The delete button appears only when the caller allows it; its tap goes through
        // onDeleteAccountClick.
        if (params.showDelete) {
            LogoutDeleteButton(
                text = stringResource(R.string.passport_logout_delete_account),
                onClick = { onDeleteAccountClick(onWish, logoutReporter, params) },
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
        }

        // With fewer than two members no avatars are shown, and the gap is 32dp when the option
        // rows follow or 44dp when they don't.
        if (params.masterMembers.size < 2) {
            Spacer(
                modifier = Modifier
                    .height(
                        if (params.showLogoutOnDevice) 32.dp else 44.dp
                    )
                    .align(Alignment.CenterHorizontally)
            )
        } else {
            AvatarBlock(
                params.masterMembers,
                Modifier.padding(vertical = 32.dp)
            )
        }

        // Keyed on showLogoutOnDevice, so a change of that flag throws the old choice away and
        // starts again from ThisApp; the value is kept across recreation while the flag stays the
        // same.
        val selectedState = rememberSaveable(params.showLogoutOnDevice) {
            createLogoutOptionState()
        }
        if (params.showLogoutOnDevice) {
            Column(
                modifier = Modifier
                    .padding(start = 12.dp, end = 24.dp, bottom = 24.dp)
                    .selectableGroup()
            ) {
                // Each row is selected by comparing the shared state, so exactly one of the two
                // rows shows as chosen.
                LogoutRadioRow(
                    selected = getSelectedOption(selectedState) == LogoutOption.ThisApp,
                    rowText = stringResource(R.string.passport_logout_current_app_option),
                    rowHint = stringResource(R.string.passport_logout_current_app_hint),
                    onSelect = { onThisAppSelected(selectedState) }
                )
                LogoutRadioRow(
                    selected = getSelectedOption(selectedState) == LogoutOption.AllAps,
                    rowText = stringResource(R.string.passport_logout_all_apps_option),
                    rowHint = stringResource(
                        if (params.showYandex) {
                            R.string.passport_logout_all_apps_hint
                        } else {
                            R.string.passport_logout_all_apps_hint_whitelabel
                        }
                    ),
                    onSelect = { onAllAppsSelected(selectedState) }
                )
            }
        }

        // The exit button passes the current state, so the decision is made at tap time, not when
        // the sheet is drawn.
        PassportPrimaryButton(
            text = stringResource(R.string.passport_logout_exit),
            onClick = { onExitClick(params, onWish, logoutReporter, selectedState) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
        )
        Spacer(modifier = Modifier.height(8.dp))
        PassportSecondaryButton(
            text = stringResource(R.string.passport_reg_cancel),
            onClick = { onCancelClick(onWish) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
        )
        Spacer(
            modifier = Modifier
                .height(24.dp)
                .align(Alignment.CenterHorizontally)
        )
    }
}

/**
 * Starts with ThisApp, which is therefore the default when the user never touches the rows.
 */
private fun createLogoutOptionState(): MutableState<LogoutOption> {
    return mutableStateOf(LogoutOption.ThisApp)
}

/**
 * Reads the value, so a call made during composition subscribes the caller to later changes.
 */
private fun getSelectedOption(state: MutableState<LogoutOption>) = state.value

/**
 * Writing the value triggers recomposition of every reader, updating both rows at once.
 */
private fun setSelectedOption(
    state: MutableState<LogoutOption>,
    option: LogoutOption,
) {
    state.value = option
}

private fun onThisAppSelected(state: MutableState<LogoutOption>) {
    setSelectedOption(state, LogoutOption.ThisApp)
}

private fun onAllAppsSelected(state: MutableState<LogoutOption>) {
    setSelectedOption(state, LogoutOption.AllAps)
}

private fun onExitClick(
    params: LogoutBottomSheetParameters,
    onWish: (LogoutBottomsheetWish) -> Unit,
    reporter: AccountsReporter,
    state: MutableState<LogoutOption>,
) {
    // With the option rows hidden the state is ignored and all-apps logout is sent; for example
    // showLogoutOnDevice false with the default ThisApp still gives LOGOUT_ALL_APPS.
    if (getSelectedOption(state) == LogoutOption.AllAps || !params.showLogoutOnDevice) {
        onWish(LogoutBottomsheetWish.LOGOUT_ALL_APPS)
        // The report carries uid, muid and the uids of all master members, mapped in list order.
        reporter.onAccountsLinked(
            params.uid,
            params.muid,
            params.masterMembers.map(MemberAccount::uid)
        )
    } else if (getSelectedOption(state) == LogoutOption.ThisApp) {
        onWish(LogoutBottomsheetWish.LOGOUT_THIS_APP)
        reporter.onAccountsMerged(
            params.uid,
            params.muid,
            params.masterMembers.map(MemberAccount::uid)
        )
    }
}

/**
 * Sends DELETE_ACCOUNT and then reports the removal for params.uid alone.
 */
private fun onDeleteAccountClick(
    onWish: (LogoutBottomsheetWish) -> Unit,
    reporter: AccountsReporter,
    params: LogoutBottomSheetParameters
) {
    onWish(LogoutBottomsheetWish.DELETE_ACCOUNT)
    reporter.onAccountRemoved(params.uid)
}

/**
 * Cancel sends its wish only and reports nothing.
 */
private fun onCancelClick(onWish: (LogoutBottomsheetWish) -> Unit) {
    onWish(LogoutBottomsheetWish.CANCEL)
}
