package chatrights

import app.bits.BitUtilsKt
import com.yandex.messaging.base.rights.ChatRightsFlag

/**
 * A chat's rights mask: bit n set when the user has the right of ChatRightsFlag ordinal n.
 */
class ChatRights private constructor(val mask: Int) {

    fun isThreadsEnabled(): Boolean = BitUtilsKt.isBitSet(mask, ChatRightsFlag.WriteThreads.ordinal)

    companion object {
        @JvmStatic
        fun fromFlags(mask: Int): ChatRights = ChatRights(mask)
    }
}
