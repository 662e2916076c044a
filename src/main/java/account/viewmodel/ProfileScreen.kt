/*
 * Renders an account profile screen from four StateFlows on AccountViewModel (account state,
 * banners, tariffs and button groups). ProfileContent collects them into Compose State and derives
 * two flags: whether the banner list is empty and whether the selected account is paid.
 * buildLazyColumn then adds list items in a fixed order: top padding, top section, tariffs, button
 * groups, an optional sign-out item and bottom padding. Clicks go back to the view model through
 * method references. A weighted Spacer below the list fills the remaining height with the
 * background colour.
 */
package account.viewmodel

import accounts.AccountSliderItem
import accounts.AccountsUiModel
import accounts.ButtonModel
import accounts.StorageSegment
import com.yx360.profile.ui.models.TariffModel
import app.account4.DsAccountSliderHeading as AccountSliderHeading
import app.colors.DsTheme2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import com.yx360.profile.ui.DsProfileHost
import com.yx360.profile.ui.views.DsProfileSignOutButton
import com.yx360.profile.ui.views.addButtonGroups
import com.yx360.profile.ui.views.DsProfileTariffs
import com.yx360.profile.ui.views.DsProfileTopSection
import kotlinx.coroutines.flow.StateFlow

@Composable
internal fun ProfileContent(
    modifier: Modifier,
    viewModel: AccountViewModel,
    isDev: Boolean,
    appVersion: String?,
    viewPaddings: Dp,
    host: DsProfileHost,
) {
    // collectAsState subscribes for as long as this composable stays in composition, and each new
    // emission recomposes the readers of the State.
    val accountStateFlow: StateFlow<AccountsUiModel> = viewModel.accountState
    val accountState = accountStateFlow.collectAsState()

    val accountsFlow: StateFlow<List<StorageSegment>> = viewModel.banners
    val accounts = accountsFlow.collectAsState()

    val tariffsFlow: StateFlow<List<TariffModel>> = viewModel.tariffs
    val tariffs = tariffsFlow.collectAsState()

    val buttonItemsFlow: StateFlow<List<List<ButtonModel>>> = viewModel.buttons
    val buttonItems = buttonItemsFlow.collectAsState()

    // This flag comes from the banners flow, not from accountState. It is read during composition,
    // so a new banner list recomputes it.
    val accountsEmpty = getAccounts(accounts).isEmpty()
    // Recomputed on every recomposition that follows an accountState emission, so the tariffs'
    // expanded flag follows the currently selected account.
    val currentProfileActive = isSelectedAccountActive(getAccountState(accountState))

    val scrollState = rememberLazyListState()

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The LazyColumn has no weight, so Column measures it first and it takes only its content
        // height. The weighted Spacer below gets whatever height is left.
        LazyColumn(
            modifier = Modifier
                .background(DsTheme2.colors.contentBackground)
                .testTag("SCROLLING_CONTAINER"),
            state = scrollState,
        ) {
            buildLazyColumn(
                host = host,
                viewModel = viewModel,
                currentProfileActive = currentProfileActive,
                accountsEmpty = accountsEmpty,
                appVersion = appVersion,
                isDev = isDev,
                viewPaddings = viewPaddings,
                accountState = accountState, // pass state
                accounts = accounts,
                buttonItems = buttonItems,
                tariffs = tariffs
            )
        }
        // When the list is short, this fills the rest of the screen with the background colour;
        // when the list uses all the height, it gets none.
        Spacer(
            modifier = Modifier
                .background(DsTheme2.colors.background)
                .fillMaxSize().weight(1f),
        )
    }
}

private fun getAccountState(accountState: State<AccountsUiModel>): AccountsUiModel {
    return accountState.value
}

private fun getAccounts(accounts: State<List<StorageSegment>>): List<StorageSegment> {
    return accounts.value
}

private fun getButtonItems(accounts: State<List<List<ButtonModel>>>): List<List<ButtonModel>> {
    return accounts.value
}

private fun getTariffs(accounts: State<List<TariffModel>>): List<TariffModel> {
    return accounts.value
}

/**
 * Items are emitted in call order, so reordering these calls reorders the screen.
 */
private fun LazyListScope.buildLazyColumn(
    host: DsProfileHost,
    viewModel: AccountViewModel,
    currentProfileActive: Boolean,
    accountsEmpty: Boolean,
    appVersion: String?,
    isDev: Boolean,
    viewPaddings: Dp,
    accountState: State<AccountsUiModel>,
    accounts: State<List<StorageSegment>>,
    buttonItems: State<List<List<ButtonModel>>>,
    tariffs: State<List<TariffModel>>
) {
    addPaddingItem(host.topPadding)
    // The two expand flags are inverses: with banners present, only the banners are expanded; with
    // none, only the accounts are expanded.
    DsProfileTopSection(
        bannersState = getAccounts(accounts),
        expandedBanners = !accountsEmpty,
        onBannerClicked = viewModel::dismissBanner,
        accountsState = getAccountState(accountState),
        expandedAccounts = accountsEmpty,
        onAccountChosen = viewModel::selectAccount,
        onAddNewAccount = viewModel::onAddNewAccount,
        selectorHeadingText = appVersion,
    )
    // Tariffs are expanded only when isSelectedAccountActive returned true for the current
    // account.
    DsProfileTariffs(
        tariffsState = getTariffs(tariffs),
        expandedTariffs = currentProfileActive,
        onTariffClicked = { viewModel.selectTariff(it.id) }

    )
    addButtonGroups(
        buttonsState = getButtonItems(buttonItems),
        onButtonClicked = viewModel::onButtonClick
    )
    // The sign-out item appears only when isDev is true and at least one button group exists.
    // Because of that, the expandedBanners value passed below is always false whenever the item is
    // shown.
    if (isDev) {
        if (getButtonItems(buttonItems).isNotEmpty())
            // The fixed key keeps this item's identity stable across recompositions of the list.
            item(key = "SIGN_OUT_BUTTON_ID", contentType = "SIGN_OUT_BUTTON_ID") {
                DsProfileSignOutButton(
                    expandedBanners = getButtonItems(buttonItems).isEmpty(),
                    onSignOutClicked = viewModel::logout
                )
            }
    }
    // Bottom padding uses viewPaddings, while the top padding uses host.topPadding.
    addPaddingItem(viewPaddings)
}

/**
 * Example: accounts holds User(uid=7, isPaid=true) and currentUid is 7, so the result is true. If
 * no User item has a matching uid, the result is false; non-User items are never considered.
 */
private fun isSelectedAccountActive(state: AccountsUiModel): Boolean {
    return state.accounts
        .filterIsInstance<AccountSliderItem.User>()
        .find { it.uid == state.currentUid }
        ?.isPaid ?: false
}

/**
 * Each call adds one unkeyed, full-width item whose height is the given Dp, drawn in the
 * background colour.
 */
private fun LazyListScope.addPaddingItem(viewPaddings: Dp) {
    item {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(viewPaddings)
                .background(DsTheme2.colors.background),
        )
    }
}
