/*
 * Models what the blocked-users screen shows by reducing the blocked-id list and the selection
 * state to one of three cases.
 */
package blockedusers

internal sealed class BlockedUsersUiState {
    data object Initial : BlockedUsersUiState()

    data object Empty : BlockedUsersUiState()

    class Loaded(
        val userIds: List<String>,
        val selectAll: Boolean,
        val selectedUsersIds: Set<String>,
    ) : BlockedUsersUiState()

    companion object {
        /**
         * Null ids give Initial, an empty list gives Empty, and any other list gives Loaded with
         * the list and the selection. For example, listOf("a") with selectAll false gives Loaded.
         */
        fun valueOf(
            blockedUserIds: List<String>?,
            selectAll: Boolean,
            selectedUsersIds: Set<String>,
        ): BlockedUsersUiState {
            if (blockedUserIds == null) {
                return Initial
            }

            if (blockedUserIds.isEmpty()) {
                return Empty
            }

            return Loaded(
                userIds = blockedUserIds,
                selectAll = selectAll,
                selectedUsersIds = selectedUsersIds,
            )
        }
    }
}
