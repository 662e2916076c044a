/*
 * Keeps the user's push group settings in memory, mirrors every change to PrefsRepository and
 * syncs them with the remote UserSettingsRepository. updateSettings stores new groups marked as
 * unsynced and sends them at once. syncSettings either resends unsynced local settings or replaces
 * local ones with the remote copy. The in-memory pushSettings and the stored copy are always
 * written together.
 */
package app.pushsettings

import com.lanvivan.common.logger.Logger
import com.lanvivan.common.logger.Logger.Priority.ERROR
import com.lanvivan.common.logger.Logger.Priority.INFO
import com.lanvivan.core.data.repository.PrefsRepository
import com.lanvivan.core.data.repository.UserSettingsRepository
import com.lanvivan.core.model.PushSettings
import com.lanvivan.core.model.PushSettings.Group
import javax.inject.Inject
import javax.inject.Named
import rx.Completable
import rx.Scheduler
import app.scheduler.BaseSchedulers

class PushSettingsUseCase @Inject constructor(
    private val prefsRepository: PrefsRepository,
    private val commonRepository: UserSettingsRepository,
    @Named("observe") observeScheduler: Scheduler,
    @Named("subscription") subscribeScheduler: Scheduler
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    /**
     * With nothing stored, all groups start enabled and marked as synced.
     */
    var pushSettings: PushSettings = prefsRepository.pushSettings ?: PushSettings(Group.values().toSet(), false)
        private set

    /**
     * On success the remote settings overwrite both the memory and the prefs copy. Errors are
     * logged and still passed to the subscriber.
     */
    fun cache(): Completable =
        commonRepository.getPushSettings()
            .doOnSuccess {
                pushSettings = it
                prefsRepository.pushSettings = it
                Logger.log(INFO, TAG) { "cache(): $it" }
            }
            .toCompletable()
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .doOnError { Logger.log(ERROR, TAG, it) { "cache()" } }

    /**
     * The enabled groups are read once at call time. With groups {A, B, C} and {A} enabled, the
     * calls are enable A, then disable B and C.
     */
    fun sendUnsyncedSettings(): Completable {
        val enabledGroups = pushSettings.enabledGroups
        val disabledGroups = Group.values().toList() - enabledGroups
        val enableGroupCompletables = enabledGroups.map {
            commonRepository.setPushGroupEnabled(it, true)
        }
        val disableGroupCompletables = disabledGroups.map {
            commonRepository.setPushGroupEnabled(it, false)
        }
        // concat runs the calls one after another and stops at the first failure, so the settings
        // stay unsynced unless every call completes. Unlike cache(), no schedulers are applied
        // here.
        return Completable.concat(enableGroupCompletables + disableGroupCompletables)
            .doOnCompleted {
                // Only after every group call succeeds are the settings saved as synced.
                pushSettings = PushSettings(enabledGroups, false)
                prefsRepository.pushSettings = pushSettings
                Logger.log(INFO, TAG) { "sendUnsyncedSettings(): save enabled groups: $enabledGroups" }
            }
            .doOnError { Logger.log(ERROR, TAG, it) { "sendUnsyncedSettings()" } }
    }

    /**
     * Local unsynced changes win over the remote copy, so a pending change is never overwritten by
     * cache().
     */
    fun syncSettings(): Completable =
        if (pushSettings.isUnsynced) sendUnsyncedSettings()
        else cache()

    fun updateSettings(enabledGroups: Set<Group>) {
        Logger.log(INFO, TAG) { "updateSettings(): enabledGroups = $enabledGroups" }
        pushSettings = PushSettings(enabledGroups, true)
        prefsRepository.pushSettings = pushSettings
        // Fire-and-forget: failures are logged and swallowed, and the prefs copy stays unsynced so
        // a later syncSettings retries it.
        sendUnsyncedSettings().onErrorComplete().subscribe()
    }

    companion object {
        private const val TAG = "PushSettingsUsecase"
    }
}
