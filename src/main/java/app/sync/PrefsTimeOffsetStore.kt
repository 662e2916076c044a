/*
 * Persists the synced time offset snapshot through the syncedTimeOffsetSnapshot property of
 * PrefsRepository; writing null clears it.
 */
package app.sync

import com.lanvivan.core.data.repository.PrefsRepository
import com.lanvivan.core.data.sync.SyncedTimeOffsetSnapshot
import javax.inject.Inject

internal class PrefsTimeOffsetStore @Inject constructor(
    private val prefsRepository: PrefsRepository,
) : SyncedTimeOffsetHolder2 {
    override fun getValue(): SyncedTimeOffsetSnapshot? = prefsRepository.syncedTimeOffsetSnapshot

    override fun setValue(value: SyncedTimeOffsetSnapshot?) { prefsRepository.syncedTimeOffsetSnapshot = value }
}
