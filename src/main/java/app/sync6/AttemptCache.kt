package app.sync6

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * How many init-uuid migration attempts were started, kept across processes.
 */
class AttemptCache @Inject constructor(
    @ApplicationContext context: Context,
) {
    private val prefs = context.getSharedPreferences("init_uuid_migration", Context.MODE_PRIVATE)

    fun attemptCount(): Int = prefs.getInt(KEY_ATTEMPT_COUNT, 0)

    fun setAttemptCount(count: Int) {
        // commit, so the attempt is stored before the migration's work starts.
        prefs.edit().putInt(KEY_ATTEMPT_COUNT, count).commit()
    }

    private companion object {
        const val KEY_ATTEMPT_COUNT = "attempt_count"
    }
}
