/*
 * Keeps a single white-list string in a private preferences file. The file is opened from the
 * injected context only on the first get or set.
 */
package com.yandex.passport.internal.config

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject

class ContextConfig @Inject constructor(
    private val context: Context
) {

    private val prefs by lazy { openWhiteListPrefs(this) }

    private val Context.prefs: SharedPreferences
        get() = getSharedPreferences("white_list_pref", Context.MODE_PRIVATE)

    private fun openWhiteListPrefs(config: ContextConfig): SharedPreferences {
        return context.prefs
    }

    fun getWhiteList(): String? = prefs.getString("white_list_key", null)

    fun setWhiteList(whiteList: String) {
        // apply writes to disk in the background, while getWhiteList sees the new value at once.
        prefs.edit().putString("white_list_key", whiteList).apply()
    }

    companion object
}
