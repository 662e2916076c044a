/*
 * Builds the screen state for one trophy from navigation arguments read out of the
 * SavedStateHandle. If a Trophy object was passed in, the state is filled at once with it and the
 * passed share URL. Otherwise, when both login and uuid are present, the trophy is requested and
 * combined with the current profile's achievement, and the pair fills the state. A failure in
 * either request clears loading and stores the error.
 */
package com.lanvivan.app.viewmodels.achievements

import androidx.lifecycle.SavedStateHandle
import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.common.AppConfig
import com.lanvivan.common.plusAssign
import com.lanvivan.core.data.utils.ProfileInfoManager
import com.lanvivan.core.domain.usecase.user.GetAchievementUseCase
import com.lanvivan.core.domain.usecase.user.GetTrophyUseCase
import achievements.Achievement
import com.lanvivan.core.model.Trophy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class TrophyViewModel @Inject constructor(
    private val getTrophyUsecase: GetTrophyUseCase,
    private val getAchievementUsecase: GetAchievementUseCase,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel("TrophyViewModel") {

    sealed class Event : ViewModelEvent

    /**
     * These properties are declared above the init block so they already hold their values when
     * applyInitialState reads them.
     */
    val trophy = savedStateHandle.get<Trophy>("trophy")
    val uuid = savedStateHandle.get<String>("uuid")
    private val login = savedStateHandle.get<String>("login")
    private val shareUrl = savedStateHandle.get<String>("share_url")

    init {
        applyInitialState(trophy, shareUrl, login, uuid)
    }

    private fun loadTrophy(login: String, uuid: String) {
        subscriptions.plusAssign(
            getTrophyUsecase.execute(login, uuid)
                .zipWith(getAchievementUsecase.execute(ProfileInfoManager.getProfile().login, AppConfig.getLanguage())) {
                        trophy: Trophy, achievement: Achievement ->
                    trophy to achievement
                }
                .subscribe(
                    { (trophy, achievement) ->
                        updateState {
                            copy(
                                isLoading = false,
                                trophy = trophy,
                                shareUrl = achievement.shareUrl,
                            )
                        }
                    },
                    { handleError(it) },
                ),
        )
    }

    private fun handleError(e: Throwable) {
        updateState {
            copy(
                isLoading = false,
                error = e,
            )
        }
    }

    /**
     * A passed trophy takes priority over loading. If there is no trophy and either login or uuid
     * is missing, no branch runs and the state keeps isLoading = true from createInitialState.
     */
    private fun applyInitialState(trophy: Trophy?, shareUrl: String?, login: String?, uuid: String?) {
        when {
            trophy != null -> {
                updateState {
                    copy(
                        isLoading = false,
                        trophy = trophy,
                        shareUrl = shareUrl,
                    )
                }
            }

            // The login is only written into the state on this path, where the trophy is fetched
            // for that login.
            login != null && uuid != null -> {
                loadTrophy(login, uuid)
                updateState {
                    copy(
                        login = login,
                    )
                }
            }
        }
    }

    override fun createInitialState(): ViewState {
        return ViewState(isLoading = true, trophy = null, shareUrl = null, login = null)
    }

    data class ViewState(
        val isLoading: Boolean,
        val error: Throwable? = null,
        val trophy: Trophy?,
        val shareUrl: String?,
        val login: String?,
    ) : ViewModelState

    companion object {
        const val COLUMN_COUNT = 8
    }
}
