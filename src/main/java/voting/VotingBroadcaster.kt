/*
 * Serializes a voting message into a Bundle and broadcasts it as an intent to receivers holding
 * the CrossAppOnlineChecker permission.
 */
package voting

import android.content.Context
import android.content.Intent
import com.yandex.messaging.calls.CrossAppOnlineChecker
import javax.inject.Inject

class VotingBroadcaster @Inject constructor(
    private val context: Context,
    private val msgSerializer: VotingMessageSerializer
) {
    fun sendVotingMessage(votingMsg: VotingMessage) {
        val intent =
            Intent("com.yandex.messaging.calls.voting.VotingMsg").apply { putExtras(msgSerializer.serialize(votingMsg)) }
        // The permission argument limits delivery to receivers granted it.
        context.applicationContext.sendBroadcast(intent, permission)
    }

    companion object {
        val permission: String = CrossAppOnlineChecker.permission
    }
}
