/*
 * Shows the achievement section screen by setting Compose content inside the app theme when the
 * activity is created, and turns the mini panel off for this activity.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.section

import android.os.Bundle
import app.theme.LanvivanTheme
import androidx.activity.compose.setContent
import com.lanvivan.architecture.activity.BaseActivity

class AchievementSectionActivity : BaseActivity() {

    override fun isMiniPanelEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            LanvivanTheme { AchievementSectionScreen() }
        }
    }
}
