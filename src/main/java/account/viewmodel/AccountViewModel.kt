package account.viewmodel

import accounts.AccountSliderItem
import accounts.AccountsUiModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account4.DsAccountSliderHeading as AccountSliderHeading
import app.account4.AccountUid
import account.delegate.AccountActionDelegate
import account.delegate.AccountStateDelegate
import account.delegate.AccountUiStateDelegate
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
import profile.account.model.AccountButtonValue
import account.Uid

class AccountViewModel(
    private val actionDelegate: AccountActionDelegate,
    private val accountRepository: AccountRepository,
    accountStateDelegate: AccountStateDelegate,
    stateDelegate: AccountUiStateDelegate,
) : ViewModel() {

    /**
     * Lazily starts on the first collector and then keeps collecting until viewModelScope is
     * cleared. Until the first emission, observers see a placeholder with uid 0 in PRODUCTION and
     * no accounts.
     */
    val accountState = accountStateDelegate.accountState()
        .stateIn(viewModelScope, SharingStarted.Lazily, AccountsUiModel(Uid(0L, PassportEnv.PRODUCTION), listOf()))

    val banners = stateDelegate.banners().stateIn(viewModelScope, SharingStarted.Lazily, listOf())
    val tariffs = stateDelegate.tariffs().stateIn(viewModelScope, SharingStarted.Lazily, listOf())
    val buttons = stateDelegate.buttons().stateIn(viewModelScope, SharingStarted.Lazily, listOf())
    /**
     * Subscribes to accountState() separately from accountState, so the delegate's flow is
     * collected twice. Starts as null, and stays null while no user item matches the current uid.
     */
    val selectedTariff = accountStateDelegate.accountState().findAccountState().stateIn(viewModelScope, SharingStarted.Lazily, null)

    fun updateUid(newUid: AccountUid) {
        // Runs in viewModelScope, so a pending setUid is cancelled if the ViewModel is cleared.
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
        actionDelegate.dismissBanner(bannerId)
    }

    fun onButtonClick(buttonId: String, value: AccountButtonValue) {
        actionDelegate.onButtonClick(buttonId, value)
    }

    fun selectAccount(account: AccountSliderHeading?) {
        // A null heading is ignored, leaving the current selection unchanged.
        if (account != null) {
            actionDelegate.selectAccount(account)
        }
    }

    fun confirmSelection() {
        // Does nothing until selectedTariff holds a matching user item. With Lazily sharing, that
        // flow starts on its first collector, so this is a no-op if nothing has collected it yet.
        // Runs synchronously on the caller's thread, unlike updateUid and logout.
        selectedTariff.value?.uid?.let {
            accountRepository.confirmUid(it)
        }
    }

    fun selectTariff(tariffId: String) {
        actionDelegate.selectTariff(tariffId)
    }

    // Emits the user item whose uid matches the current uid, or null if there is none.
    private fun Flow<AccountsUiModel>.findAccountState() = filterIsInstance<AccountsUiModel>().map {
        it.accounts.find { account ->
            account is AccountSliderItem.UserSliderItem && account.uid == it.currentUid
        } as? AccountSliderItem.UserSliderItem
    }
}
