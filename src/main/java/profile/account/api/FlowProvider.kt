package profile.account.api

import account.Uid
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

interface FlowProvider {
    fun flowFor(uid: Uid): StateFlow<Int>

    object EmptyFlowProvider : FlowProvider {
        /**
         * Every uid gets its own flow starting at zero.
         */
        override fun flowFor(uid: Uid): StateFlow<Int> = MutableStateFlow(0)
    }
}
