/*
 * Streams a contact's display name and chooses the status shown for a user item. The email
 * subtitle experiment, fetched lazily, gates both. The name stream only passes values while the
 * experiment is on, and the status check consults it only for users of the default organization.
 */
package app.organizations

import com.yandex.messaging.ChatUtils
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.domain.organizations.UserItemInfoStatus
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.StorageChangeNotifier
import com.yandex.messaging.internal.storage.observeNameChanges
import app.config.parsing.EmailUserSubtitleExperiment
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class MessageCacheFacade @Inject constructor(
    private val messageCacheStorage: MessengerCacheStorage,
    private val cacheObserver: StorageChangeNotifier,
    private val featureToggle: Lazy<EmailUserSubtitleExperiment>,
    private val environment: MessengerEnvironment,
) {
    /**
     * The flow is cold, so each collection starts with the seed emit. Each trigger, whether the
     * seed or a name change for this guid, rereads the cache, so the value is the current name and
     * may be null.
     */
    fun observeMessages(
        guid: String,
    ): Flow<String?> = flow {
        // Emit once right away so the current name is delivered before any change.
        emit(Unit)
        emitAll(cacheObserver.observeNameChanges(guid))
    }
        .map {
            messageCacheStorage.getContactDisplayName(guid)
        }
        .filter { featureToggle.get().isEnabled() }

    /**
     * Order matters. Any user type other than the default organization id is Corporate regardless
     * of the experiment. Otherwise the status is Email only when the experiment is on and
     * ChatUtils.isPuidNeeded returns false; otherwise it is Status.
     */
    fun getUserItemStatus(userType: Long): UserItemInfoStatus {
        return when {
            userType != PersonalUserData.Organization.DEFAULT_ID -> UserItemInfoStatus.Corporate
            featureToggle.get().isEnabled() && !ChatUtils.isPuidNeeded(environment) -> UserItemInfoStatus.Email
            else -> UserItemInfoStatus.Status
        }
    }
}
