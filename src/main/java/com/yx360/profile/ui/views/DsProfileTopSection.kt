/*
 * Adds the single top item of the profile list: an account selector with the banners beneath it,
 * clipped together to a rounded bottom edge. The item provides two composition locals to
 * everything composed inside it, both built from accountsState: one uses the config local, the
 * other the theme local plus a coroutine scope. The expanded flags change only shapes and padding,
 * while animateContentSize smooths the resulting height changes.
 */
package com.yx360.profile.ui.views

import accounts.AccountsUiModel as AccountsDs
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.yx360.design.compose.atoms.profileSelector.LocalAccountsMap
import com.yx360.design.compose.atoms.profileSelector.LocalAccountsMapFallback
import accounts.StorageSegment
import app.account4.DsAccountSliderHeading
import com.yx360.design.compose.atoms.profileSelector.DsProfileAccountSelector
import com.yx360.profile.ui.mapper.toDsAccountsUiModel
import account.viewmodel.configLocal as LocalConfig
import account.viewmodel.themeLocal as LocalTheme
import app.colors.DsEasing
import app.colors.DsTheme2 as DsTheme

internal fun LazyListScope.DsProfileTopSection(
    bannersState: List<StorageSegment>,
    expandedBanners: Boolean,
    onBannerClicked: (bannerId: String) -> Unit,
    accountsState: AccountsDs,
    expandedAccounts: Boolean,
    onAccountChosen: (account: DsAccountSliderHeading) -> Unit,
    onAddNewAccount: () -> Unit,
    selectorHeadingText: String?,
    modifier: Modifier = Modifier
) {
    // A fixed key keeps this item's state, including the remembered scope, across list updates;
    // the same string also serves as its content type.
    item(key = "PROFILE_ACCOUNTS_ID", contentType = "PROFILE_ACCOUNTS_ID") {
        val config = LocalConfig.current
        val theme = LocalTheme.current
        // The scope is tied to this item's composition, so work started in it is cancelled when
        // the item leaves composition.
        val scope = rememberCoroutineScope()
        CompositionLocalProvider(
            LocalAccountsMap provides accountsState.buildCounters(config),
            LocalAccountsMapFallback provides accountsState.buildStatuses(
                theme,
                scope
            )
        ) {
            // The caller's modifier applies only to this column. Clipping here cuts the selector
            // and the banners together to the rounded bottom, and size changes animate over 250
            // ms.
            Column(
                modifier = modifier
                    .clip(
                        shape = RoundedCornerShape(
                            bottomEnd = DsTheme.radius.section,
                            bottomStart = DsTheme.radius.section
                        )
                    )
                    .animateContentSize(animationSpec = topSectionSpec())
                    .testTag("TOP_SECTION"),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // When accounts are expanded, the selector closes itself with rounded bottom
                // corners and bottom padding. Otherwise it stays rectangular with no padding, so
                // it runs straight into the banners below.
                DsProfileAccountSelector(
                    accountsInfo = accountsState.toDsAccountsUiModel(),
                    onAccountChoose = onAccountChosen,
                    onAddNewAccount = onAddNewAccount,
                    modifier = Modifier
                        .background(
                            color = DsTheme.colors.surface,
                            shape = if (expandedAccounts) RoundedCornerShape(
                                bottomEnd = DsTheme.radius.section,
                                bottomStart = DsTheme.radius.section
                            ) else RectangleShape
                        )
                        .padding(bottom = if (expandedAccounts) DsTheme.spacing.contentPadding else 0.dp),
                    label = selectorHeadingText,
                )
                DsProfileBanners(bannersState, expandedBanners, onBannerClicked)
            }
        }
    }
}

private fun topSectionSpec() = tween<IntSize>(250, 0, DsEasing.emphasizedDecelerate)
