/*
 * Hosts the other-user goal screen by setting a Compose content tree that wraps
 * OtherUserGoalScreen in LanvivanTheme when the activity is created.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.goal

import android.os.Bundle
import androidx.activity.compose.setContent
import app.theme.LanvivanTheme
import com.lanvivan.architecture.activity.BaseActivity

class OtherUserGoalActivity: BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            LanvivanTheme { OtherUserGoalScreen() }
        }
    }
}
