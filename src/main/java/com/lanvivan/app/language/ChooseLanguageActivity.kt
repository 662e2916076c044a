/*
 * Shows a Compose screen for picking the app language and passes each pick to
 * LanguageViewModel.changeLanguage, with back clicks going to onBackPressed. While the view
 * model's restartRequired flow is true, a progress dialog is shown; when it turns false, the
 * dialog is dismissed. At debug level, each onCreate first logs the language as reported by
 * several sources.
 */
package com.lanvivan.app.language

import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import com.lanvivan.app.R
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.ui.view.ProgressDialogHelper
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import theme.ProvideAppTheme

@AndroidEntryPoint
class ChooseLanguageActivity : ChooseLanguageBaseActivity() {

    override fun isMiniPanelEnabled() = false
    private val viewModel: LanguageViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the activity's resources are ready for getString, and
        // again on every re-creation of the activity.
        logDiagnostics()


        setContent {
            ProvideAppTheme {
                ChooseLanguageScreen(
                    selectedLanguage = viewModel.selectedLanguage,
                    onLanguageSelect = viewModel::changeLanguage,
                    onBackClick = ::onBackPressed,
                )
            }
        }
        collectLoadingState()
    }

    private fun collectLoadingState() {
        // One helper is kept across all emissions, so dismiss acts on the same dialog that show
        // opened.
        val progressDialogHelper = ProgressDialogHelper()
        viewModel.restartRequired.collectFlow {
            if (it) {
                progressDialogHelper.show(this)
            } else {
                progressDialogHelper.dismiss()
            }
        }
    }

    private fun logDiagnostics() {
        val priority = Logger.Priority.DEBUG
        // Each log line checks the priority first, so its message string is only built when debug
        // logging is enabled.
        if (priority >= Logger.minPriority) {
            Logger.log(priority, "ChooseLanguageActivity", "Android version ${Build.VERSION.RELEASE}", null)
        }
        if (priority >= Logger.minPriority) {
            Logger.log(priority, "ChooseLanguageActivity", "Locale.getDefault().language ${Locale.getDefault().language}", null)
        }
        if (priority >= Logger.minPriority) {
            Logger.log(priority, "ChooseLanguageActivity", "AppCompatDelegate.getApplicationLocales() ${AppCompatDelegate.getApplicationLocales()}", null)
        }
        if (priority >= Logger.minPriority) {
            // Activity and application context strings are logged side by side, so any difference
            // between the two contexts' resolved language shows up.
            Logger.log(priority, "ChooseLanguageActivity", "getString(R.string.app_language) ${getString(R.string.app_language)}", null)
        }
        if (priority >= Logger.minPriority) {
            Logger.log(priority, "ChooseLanguageActivity", "applicationContext.getString(R.string.app_language) ${applicationContext.getString(R.string.app_language)}", null)
        }
        if (priority >= Logger.minPriority) {
            Logger.log(priority, "ChooseLanguageActivity", "appLanguageProvider.getCurrentLanguage() ${viewModel.languageProvider.currentAppLanguage()}", null)
        }
    }

    companion object
}
