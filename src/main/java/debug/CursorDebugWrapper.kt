/*
 * Cursor transformer built by injection with the SDK preferences, an analytics reporter and a
 * scope provider; transform checks the debugging preference through isDebugEnabled.
 */
package debug

import android.content.SharedPreferences
import android.database.Cursor
import app.factories.ScopeProvider
import com.yandex.messaging.AppMetricaReporter
import cursor.CursorTransformer
import java.util.HashMap
import javax.inject.Inject
import javax.inject.Named

class CursorDebugWrapper @Inject constructor(
        @param:Named("sdk_preferences") private val prefs: SharedPreferences,
        private val analytics: AppMetricaReporter,
        scopes: ScopeProvider
) : CursorTransformer {

    private val cache = HashMap<Any, Any>()
    /**
     * One scope is created per instance, at construction.
     */
    private val scope = scopes.createScope()

    companion object {}

    // The flag is read, but no wrapping cursor is produced either way.
    override fun transform(cursor: Cursor): Cursor? {
        return if (isDebugEnabled()) null else null
    }

    /**
     * Reads the flag from the sdk_preferences file; an absent key counts as disabled.
     */
    fun isDebugEnabled(): Boolean {
        return prefs.getBoolean("CURSOR_DEBUGGING_ENABLED_KEY", false)
    }
}
