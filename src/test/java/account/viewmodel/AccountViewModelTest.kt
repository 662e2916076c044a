/*
 * Checks that AccountViewModel confirms the uid of the current account from the account flow and
 * forwards button clicks unchanged to the binding model. Every collaborator is an object fake, and
 * the fakes record their calls into lists. The account flow is a MutableStateFlow whose current
 * uid belongs to the second of two users. Collecting selectedTariff in the view model's scope and
 * idling the main looper starts the view model's flows before confirmSelection is called.
 */
package account.viewmodel

import account.Uid
import accounts.AccountSliderItem
import accounts.AccountsUiModel
import accounts.Avatar2
import accounts.SliderItem
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.account4.DsAccountSliderHeading
import events.ButtonEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import profile.account.api.AccountRepository
import profile.contract.AccountFlowSource
import profile.contract.BindingModel
import profile.contract.ProfileFlows

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AccountViewModelTest {

    /**
     * Builds an unpaid user slider item with a name-only heading and a placeholder avatar, so a
     * test only needs a uid and a name.
     */
    private fun user(uid: Uid, name: String) = AccountSliderItem.User(
        uid = uid,
        isPaid = false,
        accountSliderHeading = DsAccountSliderHeading(name, null, null),
        sliderItem = SliderItem.AvatarItemFactory.create(uid, false, Avatar2.Placeholder, name),
    )

    @Test
    fun confirmingTheSelectionConfirmsTheCurrentUsersUid() {
        val confirmed = mutableListOf<Uid>()
        val clicks = mutableListOf<Pair<String, ButtonEvent>>()
        val current = Uid(2L)
        // The current uid matches the second user, not the first, so confirming whichever entry
        // comes first in the list would fail the check.
        val accounts = MutableStateFlow(AccountsUiModel(current, listOf(user(Uid(1L), "first"), user(current, "second"))))
        val viewModel = AccountViewModel(
            bindingModel = object : BindingModel {
                override fun onButtonClicked(buttonId: String, value: ButtonEvent) { clicks += buttonId to value }
                override fun onTariffSelected(tariffId: String) = Unit
                override fun onBannerClicked(bannerId: String) = Unit
                override fun onHeadingSelected(heading: DsAccountSliderHeading) = Unit
            },
            accountRepository = object : AccountRepository {
                override fun confirmUid(uid: Uid) { confirmed += uid }
                override suspend fun logout() = Unit
                override suspend fun setUid(uid: Uid?) = Unit
            },
            accountFlowSource = object : AccountFlowSource {
                override fun flow() = accounts
            },
            profileFlows = object : ProfileFlows {
                // These empty flows mean no tariffs, banners or buttons are ever emitted.
                override fun tariffs() = emptyFlow<Nothing>()
                override fun banners() = emptyFlow<Nothing>()
                override fun buttons() = emptyFlow<Nothing>()
            },
        )
        viewModel.viewModelScope.launch { viewModel.selectedTariff.collect {} }
        shadowOf(Looper.getMainLooper()).idle()

        viewModel.confirmSelection()
        viewModel.onButtonClick("Notifications", ButtonEvent.Toggle(true))

        // Exactly one confirmation is expected, and it must be for the current uid.
        assertEquals(listOf(current), confirmed)
        assertEquals(listOf("Notifications" to ButtonEvent.Toggle(true)), clicks)
    }
}
