/*
 * Turns the stored user data into toolbar state through a cold flow that emits exactly one
 * ToolbarState per collection. Each collector triggers its own loadData call with refresh set to
 * false. The identity part and the login record are mapped independently, so a user with a login
 * but no avatar gets an anonymous identity and a known record.
 */
package diagnostics2

import app.data.DataSource2
import app.data.BelveRenUserState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import toolbar.ToolbarState

class UserStateFlowSource(
    private val userStateProvider: DataSource2
) : UserStateSource {

    override fun userState(): Flow<ToolbarState> = flow {
        val userState = userStateProvider.loadData(refresh = false)
        emit(
            ToolbarState(
                userIdentity = userState.toUserIdentity(),
                userRecord = userState.toUserRecord()
            )
        )
    }

    private fun BelveRenUserState?.toUserIdentity(): ToolbarState.UserIdentity {
        // Copying the receiver into a local val lets the null checks below smart-cast it.
        val state = this
        val avatarUrl = state?.avatarUrl
        // Known needs both a state and an avatar URL; a null state or a null avatar gives
        // Anonymous.
        return if (state != null && avatarUrl != null) {
            ToolbarState.UserIdentity.Known(
                identityAvatarUrl = avatarUrl,
                identityHasPlus = state.hasPlus
            )
        } else {
            ToolbarState.UserIdentity.Anonymous
        }
    }

    private fun BelveRenUserState?.toUserRecord(): ToolbarState.UserRecord {
        val state = this
        val login = state?.login
        // Depends only on the login, so the avatar has no effect here; a null state or login gives
        // Empty.
        return if (state != null && login != null) {
            ToolbarState.UserRecord.Known(recordUserLogin = login)
        } else {
            ToolbarState.UserRecord.Empty
        }
    }
}
