/*
 * Builds the profile tab's single ViewState and passes UI events through a one-slot shared flow.
 * The init block starts collectors in viewModelScope for the subscription state, the subscription
 * loading signal, the combined child-access inputs and the chat list. Each collector writes only
 * its own fields through update, and all but the chat-list collector then recompute the buy panel.
 * The server profile is loaded last; until it arrives, the screen shows the cached one.
 */
package app.di.hilt

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.childaccount.PlusPanelState
import app.content.ContentAccess
import app.layout.params.ProfileChildRestrictionState
import app.subscription.access.SubscriptionManager
import app.usecase4.GetUsersUsecase
import com.lanvivan.app.profile.ProfileEvent
import com.lanvivan.core.data.utils.ProfileInfoManager
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.yandex.messaging.sdk.MessengerFacade
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import plus.panel.ui.LoadState

/**
 * State of the profile tab (ProfileFragment): the user, the plus panel and the child restrictions.
 */
@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val getUsersUsecase: GetUsersUsecase,
    private val subscriptionManager: SubscriptionManager,
    private val contentAccess: ContentAccess,
    private val flagsManager: FlagsManager,
    messengerSdk: MessengerFacade,
) : ViewModel() {

    private val mutableViewState = MutableStateFlow(createInitialState())
    val viewState: StateFlow<ViewState> = mutableViewState.asStateFlow()

    /**
     * tryEmit never suspends. With no subscriber an event is simply dropped. While a slow
     * collector leaves the single slot full, a second tryEmit fails and its event is lost.
     */
    private val mutableEvents = MutableSharedFlow<ProfileEvent>(extraBufferCapacity = 1)
    val events: SharedFlow<ProfileEvent> = mutableEvents.asSharedFlow()

    init {
        subscriptionManager.observeState()
            .onEach { hasPlus ->
                mutableViewState.update {
                    // The header needs both the loaded container and plus. onPlusPanelLoadState
                    // applies the same rule, so a change in either input keeps the header in step.
                    it.copy(
                        profileViewState = it.profileViewState.copy(hasPlus = hasPlus),
                        showPlusPanelHeader = it.showPlusContainer && hasPlus,
                    )
                }
                // The panel decision asks subscriptionManager directly rather than reading the
                // hasPlus just stored.
                refreshBuyPlusState()
            }
            .launchIn(viewModelScope)

        // The emitted value is ignored; each emission only triggers a recompute of the buy panel.
        subscriptionManager.observeLoading()
            .onEach { refreshBuyPlusState() }
            .launchIn(viewModelScope)

        // combine waits until all three flows have emitted once. After that, it runs on each
        // emission of any of them, using the latest values of all three.
        combine(
            contentAccess.getAccessFlow(),
            Preferences.observePref(Preferences::childAccountBannerHide),
            flagsManager.observeFlag(FlagsManager.Flag.CHILD_MODE),
        ) { restriction, isBannerHidden, isChildModeFlagEnabled ->
            val childRestrictionState = ProfileChildRestrictionState(restriction)
            mutableViewState.update {
                it.copy(
                    childRestrictionState = childRestrictionState,
                    showChildAccountBanner = childRestrictionState.isChildAccount && !isBannerHidden,
                    isChildModeFlagEnabled = isChildModeFlagEnabled,
                )
            }
            // This call must follow the update, because refreshBuyPlusState reads
            // childRestrictionState from mutableViewState. Called earlier, it would use the
            // previous restriction.
            refreshBuyPlusState()
        }.launchIn(viewModelScope)

        messengerSdk.observeChatList()
            .onEach { count -> mutableViewState.update { it.copy(hasUnreadMessages = count.hasUnread) } }
            .launchIn(viewModelScope)

        // The load starts after the collectors. Its writes go through update, so they keep the
        // fields the collectors set.
        loadProfile()
    }

    private fun createInitialState(): ViewState {
        // The cached profile is null before one is stored. In that case hasUnreadNotifications
        // falls back to false and the user is null.
        val profile = ProfileInfoManager.profileOrNull
        return ViewState(
            profileViewState = ProfileViewState(profile, subscriptionManager.isSubscribed()),
            hasUnreadNotifications = profile?.hasUnreadNotifications ?: false,
            libraryLanguageName = ProfileInfoManager.language,
        )
    }

    /**
     * The first load shows the progress; the profile and its unread flag come from the server.
     */
    private fun loadProfile() {
        viewModelScope.launch {
            mutableViewState.update { it.copy(isLoading = true) }
            // runCatching also catches CancellationException, so a load cancelled with
            // viewModelScope goes to onFailure and clears isLoading.
            runCatching { getUsersUsecase.getUserAwait() }
                .onSuccess { profile ->
                    mutableViewState.update {
                        it.copy(
                            isLoading = false,
                            hasUnreadNotifications = profile.hasUnreadNotifications,
                            profileViewState = it.profileViewState.copy(userProfile = profile),
                        )
                    }
                }
                .onFailure { mutableViewState.update { it.copy(isLoading = false) } }
        }
    }

    /**
     * A pending subscription hides the buy panel; a restricted child gets the child variant.
     */
    private fun refreshBuyPlusState() {
        // The first matching branch wins. Example: pending and child-restricted gives Gone;
        // neither pending nor subscribed, but restricted, gives ShownForChild.
        val state = when {
            subscriptionManager.isPending() || subscriptionManager.isSubscribed() -> PlusPanelState.Gone
            mutableViewState.value.childRestrictionState.isChildRestricted -> PlusPanelState.ShownForChild
            else -> PlusPanelState.Shown
        }
        mutableViewState.update { it.copy(buyPlusPanelState = state) }
    }

    /**
     * The plus panel's container shows once the panel has loaded; its header only for a plus user.
     */
    fun onPlusPanelLoadState(state: LoadState) {
        // Any load state other than Success hides both the container and the header.
        val showPlusContainer = state is LoadState.Success
        mutableViewState.update {
            it.copy(
                showPlusContainer = showPlusContainer,
                showPlusPanelHeader = showPlusContainer && it.profileViewState.hasPlus,
            )
        }
    }

    /** Reports a tap on the plus section (the screen logs the events it knows and ignores this one). */
    fun onPlusSectionClicked() {
        mutableEvents.tryEmit(ProfileEvent.PlusSection)
    }

    /** Reports a click of the profile's menu. */
    fun onEvent(event: ProfileEvent) {
        mutableEvents.tryEmit(event)
    }

    /**
     * Every field has a default, so each copy changes only the fields its source owns.
     */
    data class ViewState(
        val isLoading: Boolean = false,
        val isRefreshing: Boolean = false,
        val showPlusContainer: Boolean = false,
        val showPlusPanelHeader: Boolean = false,
        val buyPlusPanelState: PlusPanelState = PlusPanelState.Gone,
        val libraryLanguageName: String = "",
        val hasUnreadMessages: Boolean = false,
        val hasUnreadNotifications: Boolean = false,
        val showPromoCode: Boolean = false,
        val isChildModeFlagEnabled: Boolean = false,
        val showChildAccountBanner: Boolean = false,
        val childRestrictionState: ProfileChildRestrictionState = ProfileChildRestrictionState(),
        val profileViewState: ProfileViewState = ProfileViewState(null, false),
    )

    data class ProfileViewState(
        val userProfile: UserProfile?,
        val hasPlus: Boolean,
    )
}
