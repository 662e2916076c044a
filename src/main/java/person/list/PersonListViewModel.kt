/*
 * Loads a paged list of person subscriptions and exposes it to the UI as a screen-state flow plus
 * a one-shot event flow. Construction triggers initialLoad, which fetches the first page from
 * Cursor2.Start and picks the Empty, Loaded or Error state. loadMore then appends pages using the
 * cursor kept inside LoadedScreenState. A failed page keeps the items already shown, attaches the
 * error to the state and emits an Event. Tracking calls are forwarded to an analytics helper built
 * over stateFlow and viewModelScope.
 */
package person.list

import androidx.lifecycle.viewModelScope

import platform.launchSafeWith

import app.profile.subscriptions.ProfileSubscriptions
import app.profile.subscriptions.SubscriptionParams

import app.book.model.Author

import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.repository.FeatureStatusLoader
import com.lanvivan.core.model.profile.SubscriptionParamsFilterSource

import dagger.hilt.android.lifecycle.HiltViewModel

import geometry.Bounds

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

import pagination.Cursor
import pagination.toPagedList
import sync.progress2.Cursor2

@HiltViewModel
class PersonListViewModel @Inject constructor(
    private val profileRepository: FeatureStatusLoader,
    personListAnalyticsHelperFactory: PersonListAnalyticsHelper.Factory,
) : BaseViewModel() {
    sealed class Event {
        data class Error(val error: Throwable) : Event()
    }

    sealed class ScreenState {
        data object LoadingScreenState : ScreenState()
        data object EmptyScreenState : ScreenState()
        data class ErrorScreenState(val error: Throwable, val isLoading: Boolean) : ScreenState()
        data class LoadedScreenState(
            val profileSubscriptions: ProfileSubscriptions,
            val error: Throwable? = null,
        ) : ScreenState()
    }

    private val _state = MutableStateFlow<ScreenState>(ScreenState.LoadingScreenState)
    val stateFlow = _state.asStateFlow()

    /**
     * The one extra buffer slot lets tryEmit in onLoadMoreError return without suspending; with no
     * replay, an event emitted while nothing collects is not kept.
     */
    private val _events = MutableSharedFlow<Event>(extraBufferCapacity = 1)
    val eventsFlow = _events.asSharedFlow()

    private val filterSources = listOf(SubscriptionParamsFilterSource.PERSON)

    /**
     * Lets only one loadMore request run at a time; it is reset on both the success and the error
     * path.
     */
    private var isLoadingMore = false

    /**
     * The helper gets the state flow and this scope, so it can observe screen state for the
     * lifetime of the view model.
     */
    private val analyticsHelper: PersonListAnalyticsHelper = personListAnalyticsHelperFactory.create(stateFlow, viewModelScope)

    fun trackAuthorClicked(author: Author, position: Int) {
        analyticsHelper.trackPersonItemClick(author, position)
    }

    fun trackAuthorBounds(author: Author, position: Int, bounds: Bounds) {
        analyticsHelper.reportPersonItemBounds(author, position, bounds)
    }

    fun trackStart() {
        analyticsHelper.onPersonSettingsClicked()
    }

    fun trackStop() {
        analyticsHelper.onPersonScreenShown()
    }

    fun trackScrollStart() {
        analyticsHelper.onPersonScreenClicked()
    }

    fun trackScrollStop() {
        analyticsHelper.onSearchScreenClicked()
    }

    fun trackScreenShown() {
        analyticsHelper.trackSubscriptionsScreenLeft()
    }

    fun onBoundsChanged(bounds: Bounds) {
        analyticsHelper.updateContainerBounds(bounds)
    }

    fun release() {
        analyticsHelper.trackSubscriptionsScreenClosed()
    }

    fun initialLoad() {
        viewModelScope.launchSafeWith({
            // A retry from the error screen keeps the error shown and sets isLoading to true; any
            // other state becomes LoadingScreenState.
            _state.value = (_state.value as? ScreenState.ErrorScreenState)?.copy(isLoading = true)
                ?: ScreenState.LoadingScreenState
            val params = SubscriptionParams(cursor = Cursor2.Start, filterSource = filterSources)
            val profile = profileRepository.fetchProfileData(params)
            // An empty first page gives EmptyScreenState rather than a loaded state with no items.
            _state.value = if (profile.page.isEmpty()) {
                ScreenState.EmptyScreenState
            } else {
                ScreenState.LoadedScreenState(profile)
            }
        }, {
            onInitialLoadError(it)
        })
    }

    private fun onInitialLoadError(error: Throwable) {
        logError("initialLoad()", error)
        _state.value = ScreenState.ErrorScreenState(error, false)
    }

    fun loadMore() {
        // Paging needs an existing cursor, so the Loading, Empty and Error states return at once.
        val state = _state.value as? ScreenState.LoadedScreenState ?: return
        if (isLoadingMore) return
        isLoadingMore = true
        // Clears the error from a previous failed page so the UI stops showing it while the retry
        // runs.
        if (state.error != null) {
            _state.value = state.copy(error = null)
        }
        // This snapshot is what the new page is appended to, not whatever the state holds when the
        // response arrives.
        val profileSubscriptions = state.profileSubscriptions
        viewModelScope.launchSafeWith({
            val newPositionParams = SubscriptionParams(cursor = profileSubscriptions.cursor, filterSource = filterSources)
            val response = profileRepository.fetchProfileData(newPositionParams)
            // For example, 20 shown items plus a 20-item response give 40, and isEnd from the new
            // cursor decides whether the list reports more pages.
            val page = profileSubscriptions.page + response.page

            val newPagedList = page.toPagedList(response.cursor.isEnd)
            val newSubscriptions = ProfileSubscriptions(newPagedList, response.cursor)

            _state.value = ScreenState.LoadedScreenState(newSubscriptions)
            isLoadingMore = false
        }, {
            isLoadingMore = false
            // The snapshot taken before the request is passed on, so the error is attached to the
            // items that were already shown.
            onLoadMoreError(state, it)
        })
    }

    private fun onLoadMoreError(state: ScreenState.LoadedScreenState, error: Throwable) {
        logError("loadMore()", error)
        _events.tryEmit(Event.Error(error))
        _state.value = state.copy(error = error)
    }

    // Logs only when a tag is available and the logger accepts the ERROR priority
    private fun logError(message: String, error: Throwable) {
        val tag = TAG ?: return
        val priority = Logger.Priority.ERROR
        if (priority >= Logger.minPriority) {
            Logger.log(priority, tag, message, error)
        }
    }

    /**
     * Initializers and init blocks run in declaration order, so this block is last so that _state,
     * filterSources and analyticsHelper exist before the first load starts.
     */
    init {
        initialLoad()
    }
}
