package contacts

import com.yandex.messaging.internal.authorized.UserComponentScheduler
import javax.inject.Inject

internal class ClearPhoneContactsUseCase @Inject constructor(private val userScopeBridge: UserComponentScheduler) {
    /**
     * The contacts uploader is resolved from the user component inside this block.
     */
    suspend fun clearPhoneContacts() = userScopeBridge.runWithUserComponent {
        it.contactsUploader.syncContacts()
    }
}
