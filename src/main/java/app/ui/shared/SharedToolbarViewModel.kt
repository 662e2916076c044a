/*
 * Supplies the shared top bar with organization and contact-list state and turns icon clicks into
 * events. Both flows are StateFlows in viewModelScope that keep their upstream running for five
 * seconds after the last collector leaves.
 */
package app.ui.shared

import viewmodel.BaseViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.stateIn
import kotlin.time.Duration.Companion.seconds
import app.chat.admins.observeUnit
import contacts.OrganizationCheckUseCase
import app.organizations.HasMultipleOrganizationsUseCase

class SharedToolbarViewModel @Inject constructor(
    hasPersonalOrganizationsUseCase: HasMultipleOrganizationsUseCase,
    isContactListEnabledUseCase: OrganizationCheckUseCase,
) : BaseViewModel() {

    /**
     * Its initial value of null stands for unknown, and the top bar shows neither title nor picker
     * in that state.
     */
    val hasPersonalOrganizations = observeUnit(hasPersonalOrganizationsUseCase).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5.seconds),
        initialValue = null
    )

    val contactListEnabled: StateFlow<Boolean> =
        isContactListEnabledUseCase
            .observe(Unit)
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5.seconds),
                initialValue = false
            )

    /**
     * Sent through BaseViewModel; SharedMainTopBar observes these events and opens global search.
     */
    fun onSearchIconClick() {
        sendEvent(Event.SearchEvent.INSTANCE)
    }

    fun onUserContactsIconClick() {
        sendEvent(Event.UserContactsEvent.INSTANCE)
    }
}
