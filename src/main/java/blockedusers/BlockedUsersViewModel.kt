/*
 * Drives the blocked-users screen by combining the blocked-id list from RestrictionsFlow with two
 * local selection flows into uiState. Its action methods edit the selection or queue unblock
 * actions on ChatActions. selectAll only raises the flag carried in the state, while
 * selectAllUsers copies the current ids into the selection.
 */
package blockedusers

import base.BaseViewModel
import androidx.lifecycle.viewModelScope
import app.restrictions.RestrictionsFlow
import com.yandex.messaging.internal.UserInfoFlowUseCase
import com.yandex.messaging.internal.actions.ChatActions
import com.yandex.messaging.ui.settings.privacy.blocked.components.BlockedUsersNavigation
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import users.UserInfo as BlockedUserInfo

internal class BlockedUsersViewModel @Inject constructor(
    getRestrictionUserIdsUseCase: RestrictionsFlow,
    private val getUserInfoUseCase: UserInfoFlowUseCase,
    private val actions: ChatActions,
) : BaseViewModel() {

    private val selectAllFlag: MutableStateFlow<Boolean> =
        MutableStateFlow(false)
    private val selectedIds: MutableStateFlow<Set<String>> =
        MutableStateFlow(emptySet())

    /**
     * Null until RestrictionsFlow emits, which is why uiState starts as Initial. The action
     * methods read its current value directly.
     */
    private val usersState: StateFlow<List<String>?> = getRestrictionUserIdsUseCase.observe(Unit)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * Any change to the list, the flag or the selection rebuilds the state through valueOf.
     * Upstream stays active for five seconds after the last collector leaves.
     */
    val uiState: StateFlow<BlockedUsersUiState> = combine(
        usersState,
        selectAllFlag,
        selectedIds,
        BlockedUsersUiState.Companion::valueOf
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = BlockedUsersUiState.Initial
    )

    fun observeUserInfo(id: String): Flow<BlockedUserInfo> =
        getUserInfoUseCase.getUserInfoFlow(id, reducedInfo = true).map { savedUserInfo ->
            BlockedUserInfo(savedUserInfo.shownName, savedUserInfo.avatarUrl)
        }

    fun clearSelection() {
        selectAllFlag.value = false
        selectedIds.value = emptySet()
    }

    fun selectAll() {
        selectAllFlag.value = true
    }

    fun unblockAll() {
        sendEvent(BlockedUsersNavigation.NavigateBack)
    }

    fun selectAllUsers() {
        // Nothing is selected before the list has loaded.
        val ids = usersState.value ?: return
        selectedIds.value = ids.toSet()
    }

    /**
     * When the selection holds exactly the current blocked ids, one action is queued instead of one
     * per id. The selection is cleared in either case.
     */
    fun unblockSelected() {
        val ids = selectedIds.value
        val blockedUsersIds = usersState.value
        // Every blocked user is selected: unblock them with a single action.
        if (blockedUsersIds != null && ids == blockedUsersIds.toSet()) {
            actions.enqueueNoArgAction()
        } else {
            // For example, blocked [a, b] with selection {a} queues a single delete, for a. An
            // empty selection queues nothing on this branch.
            ids.forEach { id ->
                actions.enqueueChatIdDelete(id)
            }
        }

        selectedIds.value = emptySet()
    }

    fun toggleUserSelection(userId: String) {
        // update retries its lambda on concurrent writes, so the toggle is atomic. From {a},
        // toggling a gives an empty set and toggling b gives {a, b}.
        selectedIds.update { selected ->
            if (selected.contains(userId)) selected - userId
            else selected + userId
        }
    }
}
