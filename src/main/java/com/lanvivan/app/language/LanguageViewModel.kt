/*
 * Holds the chosen app language and applies changes through AppCompatDelegate's per-app locale
 * API, exposing the current choice as Compose state. On API 32 and below, outside test builds, it
 * also raises a restart flag and relaunches the process through ProcessPhoenix.
 */
package com.lanvivan.app.language

import android.content.Context
import android.os.Build

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.common.android.language.AppLanguage
import com.jakewharton.processphoenix.ProcessPhoenix

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import app.testing2.isTestBuild

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import app.language.AppLanguageProvider

@HiltViewModel
class LanguageViewModel @Inject constructor(
    internal val languageProvider: AppLanguageProvider,
    @ApplicationContext private val context: Context
) : BaseViewModel() {

    /**
     * Seeded once from the provider at construction. Only changeLanguage updates it afterwards.
     */
    var selectedLanguage by mutableStateOf(languageProvider.currentAppLanguage())
        private set
    private val restartRequiredState = MutableStateFlow(false)
    val restartRequired = restartRequiredState.asStateFlow()

    /**
     * The locale and state are set before any restart, because triggerRebirth ends the current
     * process and steps after it cannot be relied on to run.
     */
    fun changeLanguage(newLanguage: AppLanguage) {
        AppCompatDelegate.setApplicationLocales(
            LocaleListCompat.forLanguageTags(newLanguage.codeWithRegion)
        )
        selectedLanguage = newLanguage

        if (Build.VERSION.SDK_INT <= 32 && !isTestBuild()) {
            // Restart the application on older versions so the new locale is applied
            restartRequiredState.value = true
            ProcessPhoenix.triggerRebirth(context)
        }
    }

    fun getLanguageProvider(): AppLanguageProvider = languageProvider
}
