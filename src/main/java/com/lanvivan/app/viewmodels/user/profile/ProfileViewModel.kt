package com.lanvivan.app.viewmodels.user.profile

import androidx.lifecycle.viewModelScope
import com.lanvivan.app.Lanvivan
import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.common.addTo
import com.lanvivan.common.android.CoroutineUtils
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.account.passport.PassportAuth
import com.lanvivan.core.account.session.SessionInfo
import auth.SessionManager
import com.lanvivan.core.account.session.storage.SessionPreferences
import com.lanvivan.core.data.repository.FeaturesRepository
import com.lanvivan.core.data.utils.ProfileInfoManager
import com.lanvivan.core.domain.usecase.feature.FeatureToggleUsecase
import com.lanvivan.feature.subscription.impl.domain.usecase.GetAccessLevelsUsecase
import app.usecase4.GetUsersUsecase
import com.lanvivan.core.domain.utils.subscription.SubscriptionManager
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.payment.GetPlusOfferUsecase
import com.lanvivan.core.payment.OfferDescription
import com.yandex.messaging.sdk.MessengerFacade
import com.yandex.passport.api.d_2
import connection.ConnectionState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import messenger.UnreadMessagesCount

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val getUsersUsecase: GetUsersUsecase,
    private val sessionManager: SessionManager,
    private val passportApi: d_2,
    private val subscriptionManager: SubscriptionManager,
    private val getPlusOfferUsecase: GetPlusOfferUsecase,
    private val getAccessLevelsUsecase: GetAccessLevelsUsecase,
    getFeatureToggleUsecase: FeatureToggleUsecase,
    messengerSdk: MessengerFacade
) : BaseViewModel<ViewState, ProfileEvent>("ProfilePresenter") {

    private val mutableEvents = MutableSharedFlow<Unit>(replay = 1)
    val events: SharedFlow<Unit> = mutableEvents.asSharedFlow()

    fun subscribeToMessages() {
        compositeSubscription.addTo(
            getAccessLevelsUsecase.updateAccessLevels()
                .onErrorComplete()
                .subscribe()
        )
    }

    init {
        launchCollector {
            loadingStates()
                .drop(1) // Skip the initial value
                .collect { isLoading ->
                    if (isLoading && currentState.error != null) {
                        loadProfile(false)
                    }
                }
        }

        subscriptionManager.observeHasPlus()
            .onEach { hasPlus ->
                mutableState.update { it.copy(profileViewState = it.profileViewState.copy(hasPlus = hasPlus)) }
                updatePlusOffer()
            }
            .launchIn(viewModelScope)

        subscriptionManager.observePlusActivation()
            .onEach { hasPlus ->
                mutableState.update { it.copy(profileViewState = it.profileViewState.copy(hasPlus = hasPlus)) }
                if (hasPlus) mutableEvents.tryEmit(Unit)
                updatePlusOffer()
            }
            .launchIn(viewModelScope)

        messengerSdk.observeChatList()
            .onEach { setUnreadMessagesCount(it) }
            .launchIn(viewModelScope)

        SessionPreferences.observePref(SessionPreferences::sessionInfo)
            .filterNotNull()
            .onEach { sessionInfo -> updateUnreadNotifications(sessionInfo) }
            .launchIn(viewModelScope)

        getFeatureToggleUsecase.observeFeatureToggle(FeaturesRepository.FeatureTogglesConfig.RELEASING)
            .onEach { isFeatureEnabled ->
                mutableState.update { it.copy(showPromoCode = !isFeatureEnabled) }
            }.launchIn(viewModelScope)

        viewModelScope.launch {
            updatePlusOffer()
        }
    }

    override fun createInitialState(): ViewState {
        return ViewState(
            isLoading = false,
            isRefreshing = false,
            error = null,
            showPlusContainer = false,
            showPlusPanelHeader = false,
            buyPlusPanelState = BuyPlusPanelState.HiddenPanelState,
            libraryLanguageName = getLibraryLanguageName(),
            hasUnreadMessages = false,
            hasUnreadNotifications = false,
            showPromoCode = false,
            profileViewState = ProfileViewState(
                userProfile = ProfileInfoManager.getProfileSafely(),
                hasPlus = subscriptionManager.hasPlus()
            )
        )
    }

    private fun setUnreadMessagesCount(unreadMessagesCount: UnreadMessagesCount) {
        mutableState.update { currentState ->
            currentState.copy(hasUnreadMessages = unreadMessagesCount.hasUnread)
        }
    }

    private fun updateUnreadNotifications(sessionInfo: SessionInfo) {
        val hasUnreadNotifications = sessionInfo.profile.hasUnreadNotifications
        mutableState.update { currentState ->
            currentState.copy(hasUnreadNotifications = hasUnreadNotifications)
        }
    }

    private fun getLibraryLanguageName(): String = ProfileInfoManager.getLibraryLangName()

    private suspend fun updatePlusOffer() {
        if (subscriptionManager.isPlusOfferHidden()) {
            mutableState.update { currentState ->
                currentState.copy(buyPlusPanelState = BuyPlusPanelState.HiddenPanelState)
            }
            return
        }

        val optStrings = runCatching { getPlusOfferUsecase.getOffer() }.getOrNull()
        val offerDescription =
            optStrings?.let { getPlusOfferUsecase.getOfferDescription(it.offer) }
        if (offerDescription == null) {
            mutableState.update { currentState ->
                currentState.copy(buyPlusPanelState = BuyPlusPanelState.HiddenPanelState)
            }
        } else {
            mutableState.update { currentState ->
                currentState.copy(
                    buyPlusPanelState = BuyPlusPanelState.Shown(
                        offerDescription
                    )
                )
            }
        }
    }

    fun requestPlusGift() {
        viewModelScope.launch {
            mutableState.update { it.copy(isLoading = true) }

            val giftUrlResult = passportApi.d {
                d("ru")
                h(
                    if (PassportAuth.isTestEnvironment()) {
                        "https://plus.tst.yandex.ru/gift?serviceName=lanvivan&promoName=lanvivan"
                    } else {
                        "https://plus.yandex.ru/gift?serviceName=lanvivan&promoName=lanvivan"
                    }
                )
                c(sessionManager.getUid())
            }
            giftUrlResult
                .onSuccess { giftUrl ->
                    mutableState.update { it.copy(isLoading = false) }
                    sendEvent(ProfileEvent.OpenGiftLink(giftUrl))
                }
                .onFailure { throwable ->
                    mutableState.update { it.copy(isLoading = false) }
                    sendEvent(ProfileEvent.ShowError(throwable))
                }
        }
    }

    fun closeSession() {
        CoroutineUtils.launchSafe(
            viewModelScope,
            safeBlock = {
                mutableState.update { it.copy(isLoading = true) }
                sessionManager.closeSession()
                mutableState.update { it.copy(isLoading = false) }

                sendEvent(ProfileEvent.CloseSession)
            },
            exceptionLogBlock = { throwable ->
                val tag = attachPresenterTag()
                if (tag != null) {
                    if (Logger.Priority.ERROR >= Logger.minPriority) {
                        Logger.log(Logger.Priority.ERROR, tag, "closeSession", throwable)
                    }
                }
            }
        )
    }

    fun onConnectionState(connectionState: ConnectionState) {
        val showPlusContainer = connectionState is ConnectionState.Connected ||
            connectionState is ConnectionState.Connecting
        val showPlusPanelHeader = showPlusContainer && subscriptionManager.hasPlus()

        mutableState.update { currentState ->
            currentState.copy(showPlusContainer = showPlusContainer, showPlusPanelHeader = showPlusPanelHeader)
        }
    }

    fun isYandexSession(): Boolean = sessionManager.sessionInfoOrNull()?.isYandexoid ?: false

    fun openAccountSettings() {
        viewModelScope.launch {
            mutableState.update { it.copy(isLoading = true) }
            val url = "${Lanvivan.config.mainUrl()}@${sessionManager.requireSessionInfo().profile.login}/settings"
            PassportAuth.getAuthorizationUrl(passportApi, sessionManager, url)
                .onSuccess { accountSettingsUrl ->
                    mutableState.update { it.copy(isLoading = false) }
                    sendEvent(ProfileEvent.OpenSettingsLink(accountSettingsUrl))
                }.onFailure { throwable ->
                    mutableState.update { it.copy(isLoading = false) }
                    sendEvent(ProfileEvent.ShowError(throwable))
                }
        }
    }

    fun refreshLibraryLanguage() {
        mutableState.update { currentState ->
            currentState.copy(libraryLanguageName = getLibraryLanguageName())
        }
    }

    fun loadProfile(refresh: Boolean) {
        compositeSubscription.addTo(
            getUsersUsecase.getCurrentUser()
                .doOnSubscribe { mutableState.update { it.copy(isLoading = !refresh, isRefreshing = refresh) } }
                .subscribe(
                    { userProfile ->
                        sessionManager.updateSessionInfo { it.copy(profile = userProfile) }
                        mutableState.update {
                            it.copy(
                                isLoading = false,
                                isRefreshing = false,
                                profileViewState = it.profileViewState.copy(userProfile = userProfile)
                            )
                        }
                    },
                    { throwable ->
                        mutableState.update {
                            it.copy(isLoading = false, isRefreshing = false, error = throwable)
                        }
                    }
                )
        )
    }

    data class ViewState(
        val isLoading: Boolean,
        val isRefreshing: Boolean,
        val error: Throwable?,
        val showPlusContainer: Boolean,
        val showPlusPanelHeader: Boolean,
        val buyPlusPanelState: BuyPlusPanelState,
        val libraryLanguageName: String,
        val hasUnreadMessages: Boolean,
        val hasUnreadNotifications: Boolean,
        val showPromoCode: Boolean,
        val profileViewState: ProfileViewState
    ) : BaseViewModel.ViewModelState

    data class ProfileViewState(
        val userProfile: UserProfile?,
        val hasPlus: Boolean
    )

    sealed class BuyPlusPanelState {
        object HiddenPanelState : BuyPlusPanelState()
        data class Shown(val offerDescription: OfferDescription) : BuyPlusPanelState()
    }

    sealed class ProfileEvent : BaseViewModel.ViewModelEvent {
        class OpenGiftLink(val link: String) : ProfileEvent()
        class OpenSettingsLink(val link: String) : ProfileEvent()
        object CloseSession : ProfileEvent()
        class ShowError(val throwable: Throwable) : ProfileEvent()
    }
}
