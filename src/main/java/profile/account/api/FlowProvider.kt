package profile.account.api

import account.Uid
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.U_2

interface FlowProvider {
    fun flowFor(uid: Uid): StateFlow

    object EmptyFlowProvider : FlowProvider {
        /**
         * Every uid gets its own flow starting at zero; U_2 and StateFlow are used as they stand.
         */
        override fun flowFor(uid: Uid): StateFlow = U_2.a(0)
    }
}
