package profile.account.api

import account.Uid
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.U_2

interface NullFlowProvider {
    fun flowFor(uid: Uid): StateFlow

    object NullFlowSource : NullFlowProvider {
        /**
         * Every uid gets a flow whose only starting value is null.
         */
        override fun flowFor(uid: Uid): StateFlow = U_2.a(null)
    }
}
