/*
 * Shows the achievement web page in Compose under the app theme and hands its decisions to the
 * view model. loadUrl is called on every onCreate, and the back callback sends each back press to
 * the view model instead of the default handling.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.webview

import android.content.res.Configuration
import android.os.Bundle
import app.theme.LanvivanTheme
import android.os.Handler
import android.os.Looper
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.lanvivan.architecture.activity.BaseActivity
import com.lanvivan.core.ui.utils.setNavigationBarContrastEnforcedCompat

internal class AchievementWebViewActivity : BaseActivity() {

  override fun isMiniPanelEnabled(): Boolean = false

  private val viewModel by viewModels<AchievementWebViewViewModel>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContent { LanvivanTheme { AchievementWebViewScreen() } }
    window.setNavigationBarContrastEnforcedCompat(false)

    viewModel.loadUrl()

    onBackPressedDispatcher.addCallback {
      viewModel.onBackPressed()
    }
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // Posting to the main looper runs setNavigator after the configuration callback has returned,
    // not during it.
    Handler(Looper.getMainLooper()).post {
      navigatorHolder.setNavigator(createNavigator())
    }
  }
}
