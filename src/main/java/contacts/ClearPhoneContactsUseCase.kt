package contacts

import com.yandex.messaging.internal.authorized.UserComponentScheduler
import javax.inject.Inject

internal class ClearPhoneContactsUseCase @Inject constructor(private val userScopeBridge: UserComponentScheduler) {
    /**
     * mediaLoader is resolved from the user component inside this block.
     */
    suspend fun runInUserScope() = userScopeBridge.runWithUserComponent {
        mediaLoader.syncContacts()
    }
}
