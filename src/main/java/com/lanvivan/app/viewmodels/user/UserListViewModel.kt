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
import utils.addTo
import utils.toIndexOrNull
import utils.withReplacedAt

class UserListViewModel @AssistedInject constructor(
    private val getUsersUsecase: GetUsersUsecase,
    private val followUserUsecase: FollowUserUsecase,
    private val recommendBookUsecase: Lazy<RecommendBookUsecase>,
    @Assisted internal val params: UserRepository.ListParams,
    @Assisted val shareBookUuid: String?,
    @Assisted val resourceType: ResourceType?,
) : LoadableStateViewModel<UserListViewModel.ViewState>() {

    @AssistedFactory
    interface UserViewModelFactory {
        fun create(params: UserRepository.ListParams, shareBookUuid: String?, resourceType: ResourceType?): UserListViewModel
    }

    data class ViewState(
        override val isLoading: Boolean,
        override val error: Throwable?,
        val users: List<UserProfile>,
        val hasMore: Boolean
    ) : LoadableStateViewModel.ViewState {
        override fun toString(): String {
            // Prints only the number of users, not the profiles themselves.
            return "ViewState(isLoading=$isLoading, error=$error, users.size=${users.size}, hasMore=$hasMore)"
        }
    }

    sealed class Event : StateViewModel.UiEvent {
        data object ShowBookRecommendedSuccessfully : Event()

        class ShowMessageEvent(val throwable: Throwable) : Event()
    }

    override var loadState: SimpleLoadState by loadStateDelegate()
        private set

    /**
     * One-based page number, advanced only after a page loads successfully.
     */
    private var page = 1

    init {
        // On refresh, restart paging from the first page with an empty list
        doOnRefresh {
            page = 1
            setState { copy(isLoading = false, error = null, users = emptyList(), hasMore = true) }
            loadUsers()
        }

        val usersSubscription = ChangeBus.observeChanges(UserProfile::class.java, ChangeType.EDITED, this)
            .subscribe { (profile) ->
                val changedUserIndex = state.users.indexOfFirst { profile.login == it.login }.toIndexOrNull()
                if (changedUserIndex != null) {
                    setState { copy(users = users.withReplacedAt(changedUserIndex, profile)) }
                }
            }
        disposeBag.addTo(usersSubscription)
    }

    override fun loadUsers() {
        setState { copy(isLoading = true, error = null) }
        val usersSubscription = getUsersUsecase.getUsers(params, page)
            .doOnSuccess {
                // Runs before the success callback and only on success, so a failed request leaves
                // page unchanged and the next load retries the same page.
                page++
            }
            .subscribe(
                {
                    // ITEMS while more pages remain, COMPLETED after the last one.
                    loadState = if (it.hasNextPage) SimpleLoadState.ITEMS else SimpleLoadState.COMPLETED
                    // Appends the new page to the users already shown; hasMore mirrors whether a
                    // further page exists.
                    setState { copy(isLoading = false, users = users + it, hasMore = it.hasNextPage) }
                },
                {
                    setState { copy(isLoading = false, error = it) }
                }
            )
        disposeBag.addTo(usersSubscription)
    }

    fun shareWith(user: UserProfile) {
        // Requires both shareBookUuid and resourceType; each message names the one that is null.
        invokeNotNull(shareBookUuid, "shareWith(): shareBookUuid == null") { shareBookUuid ->
            invokeNotNull(resourceType, "shareWith(): resourceType == null") { resourceType ->
                val recommendSubscription = recommendBookUsecase.get().execute(shareBookUuid, resourceType.value, user.id.toInt())
                    .subscribe({
                        sendEvent(Event.ShowBookRecommendedSuccessfully)
                    }, {
                        sendEvent(Event.ShowMessageEvent(it))
                    })

                disposeComposite.addTo(recommendSubscription)
            }
        }
    }

    fun followUser(user: UserProfile) {
        // Looks the user up by equality; the index is captured now and reused when the follow
        // result arrives.
        val userIndex = state.users.indexOf(user).toIndexOrNull()
        invokeNotNull(userIndex, "user is not found in viewState.users") { index ->
            val followSubscription = followUserUsecase.follow(user, true)
                .subscribe({ profile ->
                    setState { copy(users = users.withReplacedAt(index, profile)) }
                    notifyChanged(profile)
                }, {
                    sendEvent(Event.ShowMessageEvent(it))
                })
            disposeBag.addTo(followSubscription)
        }
    }

    override fun createInitialState(): ViewState {
        // hasMore starts true so the first page can be requested.
        return ViewState(
            isLoading = false,
            error = null,
            users = emptyList(),
            hasMore = true
        )
    }
}
