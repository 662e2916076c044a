/*
 * Builds VotingProcessor instances on the main thread, each with a group tag hashed from the
 * registered user id and the caller's tag, so processors for the same user and tag share a group,
 * and a fresh random node id.
 */
package voting

import assertions.Assertions
import com.yandex.messaging.internal.auth.RegistrationController
import app.common.ThreadUtils.requireMainThread
import app.factories.CoroutineDispatchers
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import util.HashUtils

class VotingProcessorFactory @Inject constructor(
    private val dispatchers: CoroutineDispatchers,
    private val msgSender: VotingBroadcaster,
    private val registrationController: RegistrationController
) {

    /** Uses md5 or falls back to the string hash code. */
    private fun hashPair(a: String, b: String): String {
        val hash = HashUtils.md5(a, b)
        // When md5 yields null, an assertion fails unless assertions are disabled, then the joined
        // string's hashCode is used, e.g. a "u", b "t" hashes "u_t".
        if (hash == null) {
            if (!Assertions.isDisabled()) {
                Assertions.fail("Cannot get md5 hash")
            }
            return "${a}_$b".hashCode().toString()
        }
        return hash
    }

    private fun randomId(): String = UUID.randomUUID().toString()

    /**
     * Throws IllegalArgumentException when no user id is registered.
     */
    private fun requireUserId() = requireNotNull(registrationController.userId)

    fun createProcessor(tag: String, parentScope: CoroutineScope): VotingProcessor {
        requireMainThread()
        return VotingProcessor(
            selfActorId = ActorId(tag = hashPair(requireUserId(), tag), nodeId = randomId()),
            msgSender = msgSender,
            parentScope = parentScope,
            dispatchers = dispatchers
        )
    }
}
