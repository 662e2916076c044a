/*
 * Maps the app's locale to an AppLanguage, either once on demand or again on every system
 * locale-change broadcast.
 */
package app.language

import android.content.Context
import android.content.IntentFilter
import android.content.Intent

import androidx.appcompat.app.AppCompatDelegate

import com.lanvivan.common.android.language.AppLanguage
import com.lanvivan.core.tanker.R

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import app.broadcast.ReceiverFlow

class AppLanguageProvider @Inject constructor(
    @ApplicationContext private val context: Context,
) {

    fun currentAppLanguage(): AppLanguage {
        // The first per-app AppCompat locale wins, else the app_language resource supplies the
        // code; a code matching no entry falls back to RUSSIAN.
        val code = AppCompatDelegate.getApplicationLocales().get(0)?.language
            ?: context.getString(R.string.app_language)
        return AppLanguage.entries.firstOrNull { it.code == code }
            ?: AppLanguage.RUSSIAN
    }

    /**
     * Ignores the broadcast's contents and re-runs the lookup, so the same value may be emitted
     * more than once.
     */
    fun observeLocaleChanges(): Flow<AppLanguage> = ReceiverFlow
        .broadcastFlow(context, IntentFilter(Intent.ACTION_LOCALE_CHANGED))
        .map { currentAppLanguage() }
}
