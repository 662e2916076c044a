package profile.account.api

import account.Uid
import kotlinx.coroutines.flow.S_2
import kotlinx.coroutines.flow.U_2

interface FlowProvider {
    fun flowFor(uid: Uid): S_2

    object EmptyFlowProvider : FlowProvider {
        /**
         * Every uid gets its own flow starting at zero; U_2 and S_2 are used as they stand.
         */
        override fun flowFor(uid: Uid): S_2 = U_2.a(0)
    }
}
