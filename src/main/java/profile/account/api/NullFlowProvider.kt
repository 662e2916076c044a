package profile.account.api

import account.Uid
import kotlinx.coroutines.flow.S_2
import kotlinx.coroutines.flow.U_2

interface NullFlowProvider {
    fun flowFor(uid: Uid): S_2

    object NullFlowSource : NullFlowProvider {
        /**
         * Every uid gets a flow whose only starting value is null.
         */
        override fun flowFor(uid: Uid): S_2 = U_2.a(null)
    }
}
