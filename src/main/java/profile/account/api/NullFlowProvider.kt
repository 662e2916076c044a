/*
 * Supplies a per-user status flow; the default source creates a new flow holding null on each
 * call.
 */
package profile.account.api

import account.Uid
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

interface NullFlowProvider {
    fun flowFor(uid: Uid): StateFlow<Status?>

    object NullFlowSource : NullFlowProvider {
        override fun flowFor(uid: Uid): StateFlow<Status?> = MutableStateFlow(null)
    }
}
