/*
 * Turns account, banner, tariff and button flows into lazily started StateFlows for the UI. User
 * actions go either to the binding model or to the account repository; repository calls run in
 * viewModelScope, except confirmUid. selectedTariff is derived from the account flow by matching
 * the current uid. confirmSelection reads its current value, so it does nothing until that flow
 * has been collected and has found a match.
 */
package account.viewmodel

import accounts.AccountSliderItem
import accounts.AccountsUiModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account4.DsAccountSliderHeading as AccountSliderHeading
import app.account4.DsAccountUid as AccountUid
import profile.contract.AccountFlowSource
import profile.contract.BindingModel
import profile.contract.ProfileFlows
import com.yx360.profile.api.model.PassportEnv
import com.yx360.profile.ui.mapper.toPassportEnvModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import profile.account.api.AccountRepository
import events.ButtonEvent
import account.Uid

class AccountViewModel(
    private val bindingModel: BindingModel,
    private val accountRepository: AccountRepository,
    accountFlowSource: AccountFlowSource,
    profileFlows: ProfileFlows,
) : ViewModel() {

    /**
     * Until the source emits, the UI sees uid 0 on the production environment and an empty account
     * list.
     */
    val accountState = accountFlowSource.flow()
        .stateIn(viewModelScope, SharingStarted.Lazily, AccountsUiModel(Uid(0L, PassportEnv.PRODUCTION), listOf()))

    val banners = profileFlows.banners().stateIn(viewModelScope, SharingStarted.Lazily, listOf())
    val tariffs = profileFlows.tariffs().stateIn(viewModelScope, SharingStarted.Lazily, listOf())
    val buttons = profileFlows.buttons().stateIn(viewModelScope, SharingStarted.Lazily, listOf())
    /**
     * Calls flow() again rather than reusing accountState. Because it starts lazily, its value
     * stays null until something collects it.
     */
    val selectedTariff = accountFlowSource.flow().findAccountState().stateIn(viewModelScope, SharingStarted.Lazily, null)

    fun updateUid(newUid: AccountUid) {
        viewModelScope.launch {
            accountRepository.setUid(newUid.toPassportEnvModel())
        }
    }

    fun logout() {
        viewModelScope.launch {
            accountRepository.logout()
        }
    }

    fun dismissBanner(bannerId: String) {
        bindingModel.onBannerClicked(bannerId)
    }

    fun onButtonClick(buttonId: String, value: ButtonEvent) {
        bindingModel.onButtonClicked(buttonId, value)
    }

    /**
     * A null heading is ignored, so the binding model never receives null.
     */
    fun selectAccount(account: AccountSliderHeading?) {
        if (account != null) {
            bindingModel.onHeadingSelected(account)
        }
    }

    fun confirmSelection() {
        // Runs synchronously on the caller's thread. With no matching user item, nothing is
        // confirmed.
        selectedTariff.value?.uid?.let {
            accountRepository.confirmUid(it)
        }
    }

    /**
     * The slider's add-account slot: the repository is asked for no current account, which is how
     * its host starts adding one.
     */
    fun onAddNewAccount() {
        viewModelScope.launch {
            accountRepository.setUid(null)
        }
    }

    fun selectTariff(tariffId: String) {
        bindingModel.onTariffSelected(tariffId)
    }

    // Emits the user item whose uid matches the current uid, or null if there is none.
    private fun Flow<AccountsUiModel>.findAccountState() = filterIsInstance<AccountsUiModel>().map {
        // Takes the first user item whose uid equals currentUid. If none is found, the cast gives
        // null.
        it.accounts.find { account ->
            account is AccountSliderItem.User && account.uid == it.currentUid
        } as? AccountSliderItem.User
    }
}
