package com.yandex.messaging.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.parsing.OrganizationPickerExperiment
import app.organizations.OrganizationsWithMentionsUseCase
import chatcomponent.OnboardingGate
import com.lanvivan.core.ui.utils.UiText
import com.yandex.messaging.R
import com.yandex.messaging.analytics.OrganizationChangeSource
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.internal.actions.ChatActions
import com.yandex.messaging.internal.avatar.AvatarCreator
import com.yandex.messaging.ui.onboarding.OnboardingShowingType
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import messenger.profile.ui.OrganizationItem

/**
 * The settings tab's organization switcher (written from SettingsComposeFragment, its caller, after
 * the chat list's OrganizationPickerController): the user's organizations and the selected one, and
 * the switch, which asks for the onboarding when the gate allows it after an organization change.
 */
internal class OrganizationSwitchViewModel @Inject constructor(
    getOrganizationsWithMentionsUseCase: OrganizationsWithMentionsUseCase,
    private val avatarCreator: AvatarCreator,
    private val actions: ChatActions,
    private val organizationPickerFeatureToggle: OrganizationPickerExperiment,
    private val onboardingGate: OnboardingGate,
) : ViewModel() {

    data class UiState(
        val items: List<OrganizationItem> = emptyList(),
        val selectedId: Long? = null,
    )

    /** A user of one organization has nothing to switch to, so no rows are offered then. */
    val uiState: StateFlow<UiState> = getOrganizationsWithMentionsUseCase.buildFlow(Unit)
        .map { info ->
            UiState(
                items = if (info.organizations.size > 1) info.organizations.map(::toItem) else emptyList(),
                selectedId = info.selectedOrganizationId,
            )
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000, 0), UiState())

    private val _events = Channel<SettingsBannerAction>(Channel.BUFFERED)
    val events: Flow<SettingsBannerAction> = _events.receiveAsFlow()

    /** The zero id stands for the personal space: a localized name and the generic avatar. */
    private fun toItem(organization: OrganizationsWithMentionsUseCase.Organization): OrganizationItem {
        val isPersonal = organization.organizationId == PersonalUserData.Organization.DEFAULT_ID
        return OrganizationItem(
            id = organization.organizationId,
            title = if (isPersonal) {
                UiText.StringResource(
                    if (organizationPickerFeatureToggle.isEnabled()) R.string.messaging_external_organization_name
                    else R.string.messaging_zero_organization_name
                )
            } else {
                UiText.DynamicString(organization.organizationName)
            },
            logo = if (isPersonal) {
                avatarCreator.createDefaultOrganizationAvatar()
            } else {
                avatarCreator.createOrganizationAvatar(organization.organizationId, organization.organizationName)
            },
            isGuest = organization.isGuest,
            counter = organization.unreadCount,
        )
    }

    /** A null id (a row that is no organization) and the selected organization change nothing. */
    fun onOrganizationClick(organizationId: Long?) {
        if (organizationId == null || organizationId == uiState.value.selectedId) return
        actions.enqueueOrganizationChange(organizationId, OrganizationChangeSource.Profile)
        if (onboardingGate.canShowOnboarding(OnboardingShowingType.OrganizationSwitch)) {
            viewModelScope.launch { _events.send(SettingsBannerAction.OpenOnboarding) }
        }
    }
}
