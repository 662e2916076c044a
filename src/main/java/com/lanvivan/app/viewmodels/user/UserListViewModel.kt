/*
 * Pages a list of user profiles into a loadable view state and lets the screen follow a user or
 * recommend a book to one. load fetches the current page through the users use case and appends it
 * to the list. The refresh action clears the list, resets the page and bumps a generation counter
 * so that replies to older loads are dropped. Edited profiles from the change bus, and profiles
 * returned by a follow, replace the matching entry by login. Recommend and follow failures go out
 * as one-shot events rather than into the state.
 */
package com.lanvivan.app.viewmodels.user

import com.lanvivan.architecture.viewmodel.LoadableStateViewModel
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.core.data.repository.UserRepository
import com.lanvivan.core.domain.utils.ChangeType
import com.lanvivan.core.model.ResourceType
import com.lanvivan.core.model.UserProfile
import dagger.Lazy
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.notifier.ChangeBus
import app.recommend.RecommendBookUsecase
import app.usecase4.FollowUserUsecase
import app.usecase4.GetUsersUsecase
import util.addTo
import util.toIndexOrNull
import util.withReplacedAt

class UserListViewModel @AssistedInject constructor(
    private val getUsersUsecase: GetUsersUsecase,
    private val followUserUsecase: FollowUserUsecase,
    private val recommendBookUsecase: Lazy<RecommendBookUsecase>,
    @Assisted internal val params: UserRepository.ListParams,
    @Assisted val shareBookUuid: String?,
    @Assisted val resourceType: ResourceType?,
) : LoadableStateViewModel<UserListViewModel.ViewState, UserListViewModel.Event>() {

    @AssistedFactory
    interface UserViewModelFactory {
        /**
         * shareBookUuid and resourceType may be null; shareWith then only logs an error and sends
         * nothing.
         */
        fun create(params: UserRepository.ListParams, shareBookUuid: String?, resourceType: ResourceType?): UserListViewModel
    }

    data class ViewState(
        override val isLoading: Boolean,
        override val error: Throwable?,
        val users: List<UserProfile>,
        val hasMore: Boolean
    ) : LoadableStateViewModel.ViewState, StateViewModel.UiState {
        override fun toString(): String {
            return "ViewState(isLoading=$isLoading, error=$error, users.size=${users.size}, hasMore=$hasMore)"
        }
    }

    /**
     * Events are one-shot signals sent through sendEvent, kept apart from ViewState.
     */
    sealed class Event : StateViewModel.UiEvent {
        data object ShowBookRecommendedSuccessfully : Event()

        class ShowMessageEvent(val throwable: Throwable) : Event()
    }

    /**
     * Set after each current-generation page: ITEMS while the server reports a next page,
     * COMPLETED after the last one.
     */
    private var loadState: SimpleLoadState by createLoadStateDelegate()

    /**
     * Page number for the next request, starting at 1; it advances only when a current-generation
     * load succeeds, so after pages 1 and 2 load it is 3.
     */
    private var page = 1

    /**
     * Advanced on every refresh so results of loads started before it are ignored.
     */
    @Volatile
    private var loadGeneration = 0

    init {
        // On refresh, restart paging from the first page with an empty list
        setRefreshAction {
            // Bumped before the reset so that a load still in flight sees a different generation
            // and neither advances page nor appends to the cleared list.
            loadGeneration++
            page = 1
            // hasMore goes back to true so paging can resume even after the last page had been
            // reached.
            setState { copy(isLoading = false, error = null, users = emptyList(), hasMore = true) }
            load()
        }

        val usersSubscription = ChangeBus.observe(UserProfile::class.java, ChangeType.EDITED, this)
            .subscribe { change ->
                val profile = change?.first ?: return@subscribe
                // Matches by login because the edited copy need not equal the stored profile;
                // profiles not in the list are ignored.
                val changedUserIndex = state.users.indexOfFirst { profile.login == it.login }.toIndexOrNull()
                if (changedUserIndex != null) {
                    setState { copy(users = users.withReplacedAt(changedUserIndex, profile)) }
                }
            }
        compositeSubscription.addTo(usersSubscription)
    }

    override fun load() {
        setState { copy(isLoading = true, error = null) }
        // Captures the generation at request time, and every callback below compares against it.
        val generation = loadGeneration
        val usersSubscription = getUsersUsecase.getUsers(params, page)
            .doOnSuccess {
                // Runs before the subscriber, so the next load asks for the following page.
                if (generation == loadGeneration) page++
            }
            .subscribe(
                { usersPage ->
                    if (generation == loadGeneration) {
                        loadState = if (usersPage.hasNextPage) SimpleLoadState.ITEMS else SimpleLoadState.COMPLETED
                        // Appends to the list as it is now; for example, two pages of 20 leave 40
                        // users.
                        setState { copy(isLoading = false, users = users + usersPage, hasMore = usersPage.hasNextPage) }
                    }
                },
                { error ->
                    if (generation == loadGeneration) {
                        // Keeps the users already loaded; only loading stops and the error is
                        // shown.
                        setState { copy(isLoading = false, error = error) }
                    }
                }
            )
        compositeSubscription.addTo(usersSubscription)
    }

    fun shareWith(user: UserProfile) {
        // Both the book uuid and the resource type must be present, or an error is logged and
        // nothing is sent.
        invokeNotNull(shareBookUuid, "shareWith(): shareBookUuid == null") { shareBookUuid ->
            invokeNotNull(resourceType, "shareWith(): resourceType == null") { resourceType ->
                val recommendSubscription = recommendBookUsecase.get().execute(shareBookUuid, resourceType.value, user.id.toInt())
                    .subscribe({
                        sendEvent(Event.ShowBookRecommendedSuccessfully)
                    }, {
                        sendEvent(Event.ShowMessageEvent(it))
                    })

                compositeDisposable.add(recommendSubscription)
            }
        }
    }

    fun followUser(user: UserProfile) {
        // Looks the user up by equality; when the follow result arrives the user is looked up
        // again by login in the current list.
        val userIndex = state.users.indexOf(user).toIndexOrNull()
        // A user missing from the list is only logged, and the index is not reused because the
        // list may change before the reply arrives.
        invokeNotNull(userIndex, "user is not found in viewState.users") { index ->
            val followSubscription = followUserUsecase.follow(user, true)
                .subscribe({ profile ->
                    setState {
                        // Looks the user up again by login because the list may have been
                        // refreshed while the request ran; if the user is gone, the state stays as
                        // it is.
                        val currentIndex = users.indexOfFirst { it.login == profile.login }
                        if (currentIndex >= 0) copy(users = users.withReplacedAt(currentIndex, profile)) else this
                    }
                    notifyEdited(profile)
                }, {
                    sendEvent(Event.ShowMessageEvent(it))
                })
            compositeSubscription.addTo(followSubscription)
        }
    }

    /** Runs [action] with [value], or logs [message] as an error when it is null. */
    private inline fun <T : Any> invokeNotNull(value: T?, message: String, action: (T) -> Unit) {
        if (value == null) loge(message) else action(value)
    }

    /**
     * Empty and not loading, with hasMore true, the same values the refresh action restores.
     */
    override fun createInitialState(): ViewState {
        return ViewState(
            isLoading = false,
            error = null,
            users = emptyList(),
            hasMore = true
        )
    }
}
