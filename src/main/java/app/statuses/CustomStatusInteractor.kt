/*
 * Keeps the user's ordered list of status presets: each change copies the repository's current
 * array, matches entries by customStatus only, and hands the whole new list to the repository,
 * which sends it to the server and stores the reply. Most mutators return the repository's Job so
 * callers can wait for that round trip; removePreset returns an already completed deferred when
 * nothing matches. The feature flag gates observing, bucket saving and enabling, but not the
 * preset edits. editPreset falls back to addPreset when the preset to edit is absent.
 */
package app.statuses

import app.common.CompletedDeferredProvider
import app.config.parsing.SuperFlagExperiment
import com.yandex.messaging.core.net.entities.UserStatusPresetBucket
import com.yandex.messaging.domain.statuses.UserStatusPreset
import com.yandex.messaging.internal.storage.ChatStorage
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class CustomStatusInteractor @Inject constructor(
    private val customStatusRepository: CustomStatusRepository,
    private val customStatusesFeatureToggle: Lazy<SuperFlagExperiment>,
    private val customStatusLogger: StatusLogger
) {

    /**
     * The new preset always goes first and any preset with the same customStatus is dropped, so
     * statuses stay unique; e.g. [A,B,C,D,E] plus F gives [F,A,B,C,D], while adding C' with C's
     * status gives [C',A,B,D,E].
     */
    fun addPreset(newPreset: UserStatusPreset): Job {
        customStatusLogger.log("try to add new custom status preset $newPreset")
        val presetsCopy = customStatusRepository.presets.toMutableList()
        val itemToRemove = presetsCopy.find { it.customStatus == newPreset.customStatus }

        if (itemToRemove != null) {
            presetsCopy.remove(itemToRemove)
        }

        presetsCopy.add(0, newPreset)
        // only the five most recent presets are kept
        return customStatusRepository.updatePresets(
            presetsCopy.take(5)
        )
    }

    fun editPreset(presetForEdit: UserStatusPreset, newPreset: UserStatusPreset): Job {
        customStatusLogger.log("try to edit custom status preset $presetForEdit => $newPreset")
        val allElements = customStatusRepository.presets
        val presetsCopy = allElements.toMutableList()

        // Drops every other preset that already carries the new status, so the edit cannot create
        // a duplicate; the first condition spares the preset being edited even when its status is
        // unchanged. Example: editing B in [A,B,C] to C's status removes C, then B is replaced,
        // giving [A,B'].
        val hasEqualPresetAfterEdit = presetsCopy
            .removeIf {
                it.customStatus != presetForEdit.customStatus
                        && it.customStatus == newPreset.customStatus
            }

        if (hasEqualPresetAfterEdit) {
            customStatusLogger.log("after editing preset $newPreset became equal with existing preset, it was removed")
        }

        val indexOfEditablePreset = presetsCopy.indexOfFirst {
            it.customStatus == presetForEdit.customStatus
        }

        // addPreset starts again from a fresh copy of the repository list, so the removals above
        // are not carried over; addPreset removes a same-status entry itself.
        if (indexOfEditablePreset < 0) {
            customStatusLogger.log("not found preset $presetForEdit into db, adding $newPreset as new preset")
            return addPreset(newPreset)
        }

        // Replaced in place, so the edited preset keeps its position and the list never grows,
        // which is why no take(5) is applied here.
        presetsCopy[indexOfEditablePreset] = newPreset
        return customStatusRepository.updatePresets(presetsCopy)
    }

    /**
     * With the flag off, collectors get one empty array and never see repository changes.
     */
    fun observePresets(): Flow<Array<UserStatusPreset>> {
        return if (customStatusesFeatureToggle.get().isEnabled()) {
            customStatusRepository.observePresets()
        } else {
            flowOf(emptyArray())
        }
    }

    fun saveBucket(bucket: UserStatusPresetBucket) {
        saveBucketInTransaction(bucket)
    }

    /**
     * A null transaction makes the repository open its own storage transaction; a non-null one
     * applies the bucket inside the caller's.
     */
    fun saveBucketInTransaction(bucket: UserStatusPresetBucket, transaction: ChatStorage? = null) {
        if (!customStatusesFeatureToggle.get().isEnabled()) return
        customStatusRepository.saveBucket(bucket, transaction)
    }

    fun enableCustomStatuses() {
        if (!customStatusesFeatureToggle.get().isEnabled()) return
        customStatusRepository.setEnabled(true)
    }

    /**
     * Example: [A,B,C] with C's status becomes [C,A,B]; unlike the other mutators, the update Job
     * is not returned.
     */
    fun moveToTop(customStatus: CustomStatus) {
        customStatusLogger.log("try to pickUp custom status $customStatus")
        val needPreset = customStatusRepository.presets.find { it.customStatus == customStatus }

        if (needPreset == null) {
            customStatusLogger.log("preset with custom status = $customStatus was not found")
            return
        }

        // Each read of presets returns the state flow's current array, so the copy is taken from
        // the latest value.
        val presetsCopy = customStatusRepository.presets.toMutableList()
        presetsCopy.remove(needPreset)
        presetsCopy.add(0, needPreset)

        customStatusRepository.updatePresets(presetsCopy)
    }

    fun removePreset(customStatus: CustomStatus): Job {
        customStatusLogger.log("try to remove preset with custom status = $customStatus")
        val presetsCopy = customStatusRepository.presets.toMutableList()
        return if (presetsCopy.removeIf { it.customStatus == customStatus }) {
            customStatusRepository.updatePresets(presetsCopy)
        } else {
            customStatusLogger.log("preset $customStatus was not removed from bucket because it was not found")
            // An already completed deferred lets callers treat the not-found case like a finished
            // update.
            CompletedDeferredProvider.instance.createCompletedDeferred()
        }
    }
}
