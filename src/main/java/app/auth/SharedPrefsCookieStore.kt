/*
 * Saves one CookieRecord's URI and name set under two keys in a private SharedPreferences file,
 * and rebuilds the record on read.
 */
package app.auth

import android.content.Context
import androidx.core.content.edit

internal class SharedPrefsCookieStore(context: Context) : CookieStore {

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    override fun read(): CookieRecord? {
        val uri = prefs.getString(KEY_COOKIES_URI, null) ?: return null
        // If either key is missing, read returns null, so half-saved data yields no record.
        val names = prefs.getStringSet(KEY_COOKIES_NAMES, null) ?: return null
        return CookieRecord(uri = uri, names = names)
    }

    override fun write(record: CookieRecord?) {
        if (record == null) {
            // A null record wipes every key in this preferences file.
            prefs.edit { clear() }
        } else {
            prefs.edit {
                clear()
                putString(KEY_COOKIES_URI, record.uri)
                putStringSet(KEY_COOKIES_NAMES, record.names)
            }
        }
    }

    private companion object {
        const val PREFS_NAME = "authorization_cookie_store"
        const val KEY_COOKIES_URI = "cookies_uri"
        const val KEY_COOKIES_NAMES = "cookies_names"
    }
}
