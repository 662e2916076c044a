package messenger.hosts

import com.yandex.messaging.MessengerEnvironment
import javax.inject.Inject

/**
 * The messenger's files host for each environment; team variants use the same host.
 */
class FilesHostHandler @Inject constructor() : MessengerEnvironment.StateSource<String> {
    override fun alpha() = "files.messenger.alpha.example"

    override fun alphaAlternate() = "files.messenger.alpha.example"

    override fun production() = "files.messenger.example"

    override fun productionAlternate() = "files.messenger.example"

    override fun testing() = "files.messenger.test.example"

    override fun testingAlternate() = "files.messenger.test.example"
}
