/*
 * Reads and writes a book's stored speed and voice id through the DAO. Each setter loads the
 * book's current settings, or a default entity built from only the book id, copies it with one
 * field changed and inserts the result inside a transaction. This keeps the other field's existing
 * value. Getters return the default entity's values when nothing is stored, and they never write.
 */
package app.synthesis2

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.local.entity.table.SynthesisSettingsEntity
import quote.dao.SynthesisSettingsBaseDao
import transaction.TransactionRunner
import javax.inject.Inject

class SynthesisSettingsRepository @Inject constructor(
    private val dao: SynthesisSettingsBaseDao,
    private val transactionRunner: TransactionRunner,
) {
    companion object {
        private const val TAG = "SynthesisSettingsRepository"
    }

    // Falls back to default settings when nothing is stored for the book yet
    private suspend fun loadSettings(bookUuid: String): SynthesisSettingsEntity =
        dao.getSettingsSuspend(bookUuid) ?: SynthesisSettingsEntity(bookUuid = bookUuid)

    suspend fun getSpeed(bookUuid: String): Float =
        loadSettings(bookUuid).speed.also {
            Logger.d(TAG) { "getSpeed($bookUuid) $it" }
        }

    suspend fun setSpeed(bookUuid: String, speed: Float) {
        // The load and the insert run in the same transaction block, so the copied row keeps its
        // current voice id alongside the new speed.
        transactionRunner.runInTransactionSuspend {
            dao.insertAsync(loadSettings(bookUuid).copy(speed = speed))
            Logger.d(TAG) { "setSpeed($bookUuid) $speed" }
        }
    }

    suspend fun getVoiceId(bookUuid: String): String? {
        return loadSettings(bookUuid).voiceId.also {
            Logger.d(TAG) { "getVoiceId($bookUuid) ${it}" }
        }
    }

    /**
     * The parameter is non-null, although the getter can return null when the loaded entity has no
     * voice id.
     */
    suspend fun setVoiceId(bookUuid: String, voiceId: String) {
        transactionRunner.runInTransactionSuspend {
            dao.insertAsync(
                loadSettings(bookUuid).copy(
                    voiceId = voiceId
                )
            )
            Logger.d(TAG) { "setVoiceId($bookUuid) $voiceId" }
        }
    }
}
