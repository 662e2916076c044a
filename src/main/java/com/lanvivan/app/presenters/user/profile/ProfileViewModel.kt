package com.lanvivan.app.presenters.user.profile

import androidx.lifecycle.viewModelScope
import com.lanvivan.app.Lanvivan
import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.common.android.launchWithErrorHandler
import com.lanvivan.common.logger.Logger
import com.lanvivan.common.plusAssign
import com.lanvivan.core.account.passport.PassportUtils
import com.lanvivan.core.account.session.SessionInfo
import auth.SessionManager
import com.lanvivan.core.account.session.storage.SessionPreferences
import com.lanvivan.core.data.repository.FeaturesRepository
import com.lanvivan.core.data.utils.ProfileInfoManager
import app.features.GetFeatureToggleUsecase
import com.lanvivan.feature.subscription.impl.domain.usecase.GetAccessLevelsUsecase
import app.usecase4.GetUsersUsecase
import com.lanvivan.core.domain.utils.subscription.SubscriptionManager
import com.lanvivan.core.model.UserProfile
import com.yandex.messaging.sdk.MessengerFacade
import com.yandex.passport.api.d_2
import com.yandex.plus.home.api.panel.PlusPanelState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import messenger.UnreadMessagesCount
import com.lanvivan.core.payment.GetPlusOfferUsecase
import plusoffer.PlusOfferDescription

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val getUsersUsecase: GetUsersUsecase,
    private val sessionManager: SessionManager,
    private val passportApi: d_2,
    private val subscriptionManager: SubscriptionManager,
    private val messengerSdk: MessengerFacade,
    private val getPlusOfferUsecase: GetPlusOfferUsecase,
    private val getFeatureToggleUsecase: GetFeatureToggleUsecase,
    private val getAccessLevelsUsecase: GetAccessLevelsUsecase,
) : BaseViewModel<ProfileViewModel.ViewState, ProfileViewModel.ViewEffect>(TAG) {

    private val events = MutableSharedFlow<Unit>(1)

    val pages: SharedFlow<Unit> = events.asSharedFlow()

    init {
        // Retry loading the profile once the network is back after a failure
        launchCoroutine {
            networkAvailableFlow.collect { isAvailable ->
                if (isAvailable && viewStateFlow.value.error != null) {
                    loadProfile(false)
                }
            }
        }
        subscriptionManager.observeHasPlus()
            .onEach { hasPlusSubscription ->
                setViewState {
                    copy(
                        profileViewState = profileViewState.copy(hasPlus = hasPlusSubscription),
                    )
                }
                loadPlusOffer()
            }.launchIn(viewModelScope)
        subscriptionManager.observePlusPurchased()
            .onEach { hasPlus ->
                setViewState {
                    copy(profileViewState = profileViewState.copy(hasPlus = hasPlus))
                }
                if (hasPlus) {
                    events.tryEmit(Unit)
                }
                loadPlusOffer()
            }.launchIn(viewModelScope)

        messengerSdk.observeChatList()
            .onEach { unreadMessagesCount ->
                setUnreadMessagesCount(unreadMessagesCount)
            }
            .launchIn(viewModelScope)

        SessionPreferences.observePref(SessionPreferences::sessionInfo)
            .filterNotNull()
            .onEach { sessionInfo ->
                setUnreadNotificationsFlag(sessionInfo)
            }
            .launchIn(viewModelScope)
        val releasingMode = FeaturesRepository.FeatureTogglesConfig.RELEASING
        getFeatureToggleUsecase.observeFeatureToggle(releasingMode)
            .onEach { isEnabled ->
                setViewState {
                    copy(showPromoCode = !isEnabled)
                }
            }
            .launchIn(viewModelScope)
        viewModelScope.launch {
            loadPlusOffer()
        }
    }

    override fun initialViewState(): ViewState = createInitialState()

    private fun createInitialState(): ViewState {
        return ViewState(
            isLoading = false,
            isRefreshing = false,
            error = null,
            showPlusContainer = false,
            showPlusPanelHeader = false,
            buyPlusPanelState = BuyPlusPanelState.Hidden,
            libraryLanguageName = getLibraryLanguageName(),
            hasUnreadMessages = false,
            hasUnreadNotifications = false,
            showPromoCode = false,
            profileViewState = ProfileViewState(ProfileInfoManager.getProfileSafely(), subscriptionManager.hasPlus()),
        )
    }

    private fun getLibraryLanguageName(): String {
        return ProfileInfoManager.getLibraryLangName()
    }

    private suspend fun loadPlusOffer() {
        if (subscriptionManager.hasActiveSubscription()) {
            setViewState { copy(buyPlusPanelState = BuyPlusPanelState.Hidden) }
            return
        }

        val offer = runCatching { getPlusOfferUsecase.getOffer() }.getOrNull()
        val offerDescription = offer?.let { getPlusOfferUsecase.getOfferDescription(it.offer) }

        if (offerDescription == null) {
            setViewState { copy(buyPlusPanelState = BuyPlusPanelState.Hidden) }
        } else {
            setViewState { copy(buyPlusPanelState = BuyPlusPanelState.Shown(offerDescription)) }
        }
    }

    private fun setUnreadMessagesCount(unreadMessagesCount: UnreadMessagesCount) {
        setViewState {
            copy(hasUnreadMessages = unreadMessagesCount.hasUnread)
        }
    }

    private fun setUnreadNotificationsFlag(sessionInfo: SessionInfo) {
        val hasUnreadNotifications = sessionInfo.profile.hasUnreadNotifications
        setViewState {
            copy(hasUnreadNotifications = hasUnreadNotifications)
        }
    }

    fun loadPlusOfferFor() {
        viewModelScope.launch {
            setViewState { copy(isLoading = true) }
            passportApi.getAuthorizationUrl {
                d("ru")
                h(
                    if (PassportUtils.isTestEnvironment()) {
                        "https://plus.tst.yandex.ru/gift?serviceName=lanvivan&promoName=lanvivan"
                    } else {
                        "https://plus.yandex.ru/gift?serviceName=lanvivan&promoName=lanvivan"
                    }
                )
                c(sessionManager.passportUid())
            }
                .onSuccess { link ->
                    setViewState { copy(isLoading = false) }
                    emitEffect(ViewEffect.OpenPlusGift(link))
                }
                .onFailure { throwable ->
                    setViewState { copy(isLoading = false) }
                    emitEffect(ViewEffect.ShowError(throwable))
                }
        }
    }

    fun logout() {
        viewModelScope.launchWithErrorHandler({
            setViewState { copy(isLoading = true) }
            sessionManager.closeSession()
            setViewState { copy(isLoading = false) }
            emitEffect(ViewEffect.Logout)
        }) { throwable ->
            val logTag = tag
            if (logTag != null) {
                val priority = Logger.Priority.ERROR
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, logTag, "closeSession", throwable)
                }
            }
        }
    }

    fun setPlusPanelState(state: PlusPanelState) {
        val isPanelShown = state == PlusPanelState.Success ||
            state == PlusPanelState.Refreshing

        val isPlusHeaderShown =
            isPanelShown && subscriptionManager.hasPlus()

        setViewState {
            copy(
                showPlusContainer = isPanelShown,
                showPlusPanelHeader = isPlusHeaderShown,
            )
        }
    }

    fun isYandexoidUser(): Boolean {
        return sessionManager.findSessionInfo()?.isYandexoid ?: false
    }

    fun openPassportSettings() {
        viewModelScope.launch {
            setViewState { copy(isLoading = true) }
            val login = sessionManager.requireSessionInfo().profile.login
            val passportUrl = "${Lanvivan.environment.passportUrl()}@$login/settings"
            PassportUtils.getAuthorizedUrl(passportApi, sessionManager, passportUrl)
                .onSuccess { url ->
                    setViewState { copy(isLoading = false) }
                    emitEffect(ViewEffect.OpenSettings(url))
                }
                .onFailure { throwable ->
                    setViewState { copy(isLoading = false) }
                    emitEffect(ViewEffect.ShowError(throwable))
                }
        }
    }

    fun refreshLibraryLanguage() {
        setViewState { copy(libraryLanguageName = getLibraryLanguageName()) }
    }

    fun loadProfile(refresh: Boolean) {
        compositeSubscription() += getUsersUsecase.getUserProfile()
            .doOnSubscribe {
                setViewState { copy(isLoading = !refresh, isRefreshing = refresh) }
            }
            .subscribe(
                { userProfile ->
                    sessionManager.updateSessionInfo { sessionInfo ->
                        sessionInfo.copy(profile = userProfile)
                    }
                    setViewState {
                        copy(
                            isLoading = false,
                            isRefreshing = false,
                            profileViewState = profileViewState.copy(userProfile = userProfile),
                        )
                    }
                },
                ::onProfileLoadError,
            )
    }

    fun loadAccessLevels() {
        compositeSubscription() += getAccessLevelsUsecase.refreshAccessLevels().onErrorComplete().subscribe()
    }

    private fun onProfileLoadError(throwable: Throwable) {
        setViewState { copy(isLoading = false, isRefreshing = false, error = throwable) }
    }

    sealed class BuyPlusPanelState {
        object Hidden : BuyPlusPanelState()

        data class Shown(
            val offerDescription: PlusOfferDescription,
        ) : BuyPlusPanelState()
    }

    sealed class ViewEffect : BaseViewModel.ViewEffect {
        class OpenSettings(val link: String) : ViewEffect()
        class OpenPlusGift(val link: String) : ViewEffect()
        object Logout : ViewEffect()
        class ShowError(val throwable: Throwable) : ViewEffect()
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
        val profileViewState: ProfileViewState,
    ) : BaseViewModel.ViewState

    data class ProfileViewState(
        val userProfile: UserProfile?,
        val hasPlus: Boolean,
    )

    companion object {
        private const val TAG = "ProfilePresenter"
    }
}
