/*
 * Publishes the state of the phone-contacts screen as a flow of BindingModel values. The flow
 * first checks the contacts experiment flag, then the permission flow, then the sync-enabled flow.
 * Inside those, it emits a state at once and again after every repository change. buildState
 * filters the contacts and picks Loading, Empty or Success. Because the steps are nested with
 * flatMapLatest, a new permission or sync value cancels the inner flows and restarts them.
 */
package contacts

import app.chat.admins.ListenableFlow
import app.factories.CoroutineDispatchers
import app.imageloader.ExperimentFlags
import chat.contacts.ContactRepository
import com.yandex.messaging.internal.authorized.sync.ContactsSyncSettings
import dagger.Lazy
import javax.inject.Inject
import config.ExperimentConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest

class PhoneContactsUseCase @Inject constructor(
    private val contactStorage: Lazy<ContactRepository>,
    private val contactsSyncManager: ContactsSyncSettings,
    private val dispatchers: CoroutineDispatchers,
    private val experimentConfig: ExperimentConfig,
) : ListenableFlow<Unit, PhoneContactsUseCase.BindingModel>(dispatchers.mainDispatcher()) {

    override fun observe(param: Unit): Flow<BindingModel> {

        if (!ExperimentFlags.isContactsEnabled(experimentConfig)) {
            return flowOf(BindingModel.Back)
        }

        return contactsSyncManager.getPermissionFlow().flatMapLatest { permissionSuccess ->
            if (!permissionSuccess) {
                // While permission is denied, this emits only ToastMessage until the permission
                // flow emits again.
                return@flatMapLatest flowOf(BindingModel.ToastMessage)
            }

            // The repository is taken from Lazy only here, so it is never created while the flag
            // is off or permission is denied.
            contactsSyncManager.getSyncEnabledFlow().flatMapLatest { isRunning ->
                val contactStorage = contactStorage.get()
                flow {
                    // This first emit gives subscribers a state without waiting for a repository
                    // change.
                    emit(buildState(contactStorage, isRunning))
                    // mapLatest drops a state build that is still running when a newer change
                    // arrives.
                    emitAll(
                        contactStorage.changes.mapLatest {
                            buildState(contactStorage, isRunning)
                        }
                    )
                }.flowOn(dispatchers.defaultDispatcher())
            }
        }
    }

    private fun buildState(
        contactStorage: ContactRepository,
        isRunning: Boolean
    ): BindingModel {
        val allContacts =
            contactStorage.allContacts.filter {
                // Contacts with blank names are dropped before the empty check.
                it.shownName.isNotBlank()
            }
        // An example: three contacts, all with blank names, give Loading while sync is running and
        // Empty otherwise.
        if (allContacts.isEmpty()) {
            return if (isRunning) {
                BindingModel.Loading
            } else {
                BindingModel.Empty
            }
        }

        // Success keeps the repository's order. userId stays null when the contact has none.
        return BindingModel.Success(
            allContacts.map { contact ->
                PhoneContactsUseCase.PhoneContact(
                    phoneId = contact.phoneId,
                    userId = contact.userId,
                    shownName = contact.shownName
                )
            }
        )
    }


    data class PhoneContact(
        val phoneId: String,
        val userId: String?,
        val shownName: String
    )

    sealed class BindingModel {
        object Back : BindingModel()
        object ToastMessage : BindingModel()
        object Empty : BindingModel()
        object Loading : BindingModel()
        data class Success(val contacts: List<PhoneContact>) : BindingModel()
    }
}
