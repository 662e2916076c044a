package app.notifications.viewmodel

import app.usecase4.GetNotificationsUsecase
import app.usecase4.ReadNotificationsUsecase
import app.util.plusAssign
import auth.SessionManager
import com.lanvivan.architecture.viewmodel.LoadableStateViewModel
import com.lanvivan.architecture.viewmodel.StateViewModel
import javax.inject.Inject

class NotificationsListViewModel @Inject constructor(
    private val getNotifications: GetNotificationsUsecase,
    private val readNotifications: ReadNotificationsUsecase,
    private val sessionManager: SessionManager,
): LoadableStateViewModel<NotificationsListViewModel.ViewState, NotificationsListViewModel.ViewModelMarker>(tag = "NotificationsListViewModel") {

    private var loadState: SimpleLoadState by loadStateDelegate()

    private var page: Int = 1

    init {
        // Runs once per view model instance, before any page is loaded.
        tryToReadNotifications()
    }

    override fun createInitialState(): ViewState {
        return ViewState()
    }

    private fun tryToReadNotifications() {
        val sessionInfo = sessionManager.currentSessionInfo()
        // Skips the mark-as-read call entirely when the profile reports nothing unread.
        if (!sessionInfo.profile.hasUnreadNotifications) return

        subscriptions += readNotifications().subscribe(
            {
                logD { "tryToReadNotifications(): onComplete" }
                // Clears the unread flag locally only after the server call completes, so a failed
                // call leaves it set.
                sessionManager.updateSessionInfo { current ->
                    current.copy(profile = current.profile.copy(
                        hasUnreadNotifications = false
                    ))
                }
            },
            { error -> viewState { copy(isLoading = false, error = error) } }
        )
    }

    override fun loadNotifications() {
        viewState { copy(isLoading = true, error = null) }

        // The page number advances only after a successful load
        subscriptions += getNotifications(page)
            .doOnSuccess { page++ }
            .subscribe(
                {
                    // COMPLETED is set once the server reports no next page; ITEMS keeps paging
                    // open.
                    loadState = if (it.hasNextPage()) SimpleLoadState.ITEMS else SimpleLoadState.COMPLETED

                    viewState { copy(
                        isLoading = false,
                        hasMore = it.hasNextPage(),
                        notifications = notifications + it,
                    ) }
                },
                { error -> viewState { copy(isLoading = false, error = error) } }
            )
    }

    class ViewModelMarker : StateViewModel.UiEvent

    data class ViewState(
        override val isLoading: Boolean = false,
        override val error: Throwable? = null,

        val notifications: List<Any> = listOf(),
        val hasMore: Boolean = true,
    ) : LoadableStateViewModel.ViewState
}
