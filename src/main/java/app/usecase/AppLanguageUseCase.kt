/*
 * Fetches the welcome screen for the app's current language, reading the language code on each
 * call so a language change applies to the next load.
 */
package app.usecase

import app.language.AppLanguageProvider
import com.lanvivan.core.data.repository.WelcomeRemoteDataSource

import javax.inject.Inject

class AppLanguageUseCase @Inject constructor(
    private val repository: WelcomeRemoteDataSource,
    private val appLanguageProvider: AppLanguageProvider
) {

    suspend fun loadForAppLanguage() =
        repository.fetchWelcomeScreen(appLanguageProvider.currentAppLanguage().code)
}
