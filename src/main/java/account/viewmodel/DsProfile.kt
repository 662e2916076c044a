/*
 * Renders the profile screen by turning plain composable arguments into the flows and callbacks
 * that AccountViewModel consumes. Tariffs, banners and buttons are kept in remembered
 * MutableStateFlows and refreshed on recomposition through emitIfChanged, so the view model sees
 * new lists without being rebuilt. Account data comes from the config in AppConfigHolder, mapped
 * on each emission by AccountsResultMapper. The holder's factories reach descendants through three
 * composition locals.
 */
package account.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.yx360.profile.ui.DsProfileHost
import com.yx360.profile.ui.mapper.AccountsResultMapper
import config3.AppConfigHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import profile.account.api.FlowProvider
import profile.account.api.KeyResolver
import profile.account.api.NullFlowProvider
import app.account4.DsAccountSliderHeading as AccountSliderHeading
import accounts.AccountsUiModel
import account.AccountList
import accounts.ButtonModel
import accounts.StorageSegment
import com.yx360.profile.ui.models.TariffModel
import events.ButtonEvent as ButtonValue
import profile.contract.AccountFlowSource
import profile.contract.BindingModel
import profile.contract.ProfileFlows

@Composable
fun DsProfile(
    tariffs: List<TariffModel>,
    banners: List<StorageSegment>,
    buttons: List<List<ButtonModel>>,
    onTariffClick: (String) -> Unit,
    onBannerClick: (String) -> Unit,
    onButtonClick: (String, ButtonValue) -> Unit,
    modifier: Modifier = Modifier,
    selectedUid: String? = null,
    onHeadingClick: ((AccountSliderHeading) -> Unit)? = null,
    transform: ((AccountList) -> AccountList)? = null,
    showAccountBlock: Boolean = true,
    includeHidden: Boolean = true,
    bottomPadding: Dp = 0.dp,
    host: DsProfileHost = DsProfileHost.Fullscreen,
) {
    // Remembered so the view model keeps observing the same flow instances across recompositions;
    // each starts with the first argument passed in.
    val buttonsFlow = remember { MutableStateFlow(buttons) }
    val tariffsFlow = remember { MutableStateFlow(tariffs) }
    val bannersFlow = remember { MutableStateFlow(banners) }

    // The effect is keyed on the value, so it re-emits only when a new value arrives. The first
    // run re-emits the initial value, which a StateFlow drops as equal to its current one.
    buttonsFlow.emitIfChanged(buttons)
    tariffsFlow.emitIfChanged(tariffs)
    bannersFlow.emitIfChanged(banners)

    val accountHolder = remember {
        // Read once per composition lifetime; if no config is set, this throws
        // IllegalStateException.
        AppConfigHolder.getConfig() ?: error("Profile must be initialized")
    }

    // Rebuilt only when includeHidden changes; the other arguments are captured once.
    val accountViewModel = remember(includeHidden) {
        val mapper = AccountsResultMapper(transform, includeHidden)
        val flowSource = object : AccountFlowSource {
            // The mapping is lazy: the mapper runs on each dataFlow emission only while the flow
            // is being collected.
            private val mapped: Flow<AccountsUiModel> =
                accountHolder.stateDelegate.dataFlow.map { mapper(it) }

            override fun flow(): Flow<AccountsUiModel> = mapped
        }
        val profileFlows = object : ProfileFlows {
            override fun tariffs() = tariffsFlow
            override fun banners() = bannersFlow
            override fun buttons() = buttonsFlow
        }
        val binding = object : BindingModel {
            override fun onButtonClicked(buttonId: String, value: ButtonValue) =
                onButtonClick(buttonId, value)

            override fun onTariffSelected(tariffId: String) =
                onTariffClick(tariffId)

            override fun onBannerClicked(bannerId: String) =
                onBannerClick(bannerId)

            // When onHeadingClick is null, heading selections are ignored.
            override fun onHeadingSelected(heading: AccountSliderHeading) {
                onHeadingClick?.invoke(heading)
            }
        }
        AccountViewModel(
            bindingModel = binding,
            accountRepository = accountHolder.accountRepository,
            accountFlowSource = flowSource,
            profileFlows = profileFlows,
        )
    }

    // Descendants of ProfileContent read these factories through the locals below instead of
    // taking them as parameters.
    CompositionLocalProvider(
        profileLocal provides accountHolder.accountAvatarRequestFactory,
        configLocal provides accountHolder.profileAccountCounterFactory,
        themeLocal provides accountHolder.profileAccountStatusFactory,
    ) {
        ProfileContent(modifier, accountViewModel, showAccountBlock, selectedUid, bottomPadding, host)
    }
}

/**
 * These defaults apply only where no provider is in scope, such as outside DsProfile.
 */
val profileLocal = compositionLocalOf<KeyResolver?> { null }
val configLocal = compositionLocalOf<FlowProvider> { FlowProvider.EmptyFlowProvider }
val themeLocal = compositionLocalOf<NullFlowProvider> { NullFlowProvider.NullFlowSource }
