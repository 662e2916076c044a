/*
 * Loads notifications page by page for a list screen and marks them read. On creation it runs the
 * read use case only if the session reports unread notifications, and on success it clears that
 * flag in the session. Each load() call fetches the current page and appends the result to the
 * state. The page counter is kept across calls and advances only on success, so after a failure
 * the next load() requests the same page. Every subscription is added to compositeSubscription.
 */
package app.notifications.viewmodel

import app.book.model.Notification2
import app.usecase4.GetNotificationsUsecase
import app.usecase4.ReadNotificationsUsecase
import rxutils.plusAssign
import auth.SessionManager
import com.lanvivan.architecture.viewmodel.LoadableStateViewModel
import com.lanvivan.architecture.viewmodel.StateViewModel
import javax.inject.Inject

class NotificationsListViewModel @Inject constructor(
    private val getNotifications: GetNotificationsUsecase,
    private val readNotifications: ReadNotificationsUsecase,
    private val sessionManager: SessionManager,
): LoadableStateViewModel<NotificationsListViewModel.ViewState, NotificationsListViewModel.ViewModelMarker>(tag = "NotificationsListViewModel") {

    /**
     * Set to ITEMS while more pages remain and to COMPLETED after the last page, through the base
     * class's delegate.
     */
    private var loadState: SimpleLoadState by createLoadStateDelegate()

    /**
     * The one-based page to request next; a successful load of page 1 moves it to 2.
     */
    private var page: Int = 1

    init {
        tryToReadNotifications()
    }

    override fun createInitialState(): ViewState {
        return ViewState()
    }

    private fun tryToReadNotifications() {
        val sessionInfo = sessionManager.sessionInfo
        if (!sessionInfo.profile.hasUnreadNotifications) return

        compositeSubscription += readNotifications.execute().subscribe(
            {
                logDebug { "tryToReadNotifications(): onComplete" }
                // Clearing the unread flag in the session makes later checks at the start of this
                // method return before making a request.
                launchSafe { sessionManager.update { current ->
                    current.copy(profile = current.profile.copy(
                        hasUnreadNotifications = false
                    ))
                } }
            },
            { error -> updateState { copy(isLoading = false, error = error) } }
        )
    }

    override fun load() {
        updateState { copy(isLoading = true, error = null) }

        // The page number advances only after a successful load
        compositeSubscription += getNotifications.getNotifications(page)
            .doOnSuccess { page++ }
            .subscribe(
                { loaded ->
                    loadState = if (loaded.hasNextPage()) SimpleLoadState.ITEMS else SimpleLoadState.COMPLETED

                    // Loaded items are appended to the existing ones, so 20 items already shown
                    // plus 20 new ones gives 40, and hasMore follows loaded.hasNextPage().
                    updateState { copy(
                        isLoading = false,
                        hasMore = loaded.hasNextPage(),
                        notifications = notifications + loaded,
                    ) }
                },
                { error -> updateState { copy(isLoading = false, error = error) } }
            )
    }

    class ViewModelMarker : StateViewModel.UiEvent

    data class ViewState(
        override val isLoading: Boolean = false,
        override val error: Throwable? = null,

        val notifications: List<Notification2> = listOf(),
        val hasMore: Boolean = true,
    ) : LoadableStateViewModel.ViewState, StateViewModel.UiState
}
