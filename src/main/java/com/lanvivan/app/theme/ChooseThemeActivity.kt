/*
 * Hosts a Compose theme picker. The stored application theme is observed as lifecycle-aware state
 * and passed to ChooseThemeScreen. Picking a theme writes the preference first and then asks the
 * application to apply it. The companion builds the launch intent.
 */
package com.lanvivan.app.theme

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.hilt.ChooseThemeScreen
import com.lanvivan.app.BaseApplication
import com.lanvivan.architecture.activity.BaseActivity
import com.lanvivan.core.storage.preferences.base.Preferences

import dagger.hilt.android.AndroidEntryPoint

import app.theme.AppTheme

@AndroidEntryPoint
class ChooseThemeActivity : BaseActivity() {
    companion object {
        fun createIntent(context: Context): Intent =
            Intent(context, ChooseThemeActivity::class.java)

        fun start(context: Context) {
            context.startActivity(createIntent(context))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                // Collection starts from the current preference value, so the screen shows the
                // stored theme before the observed flow emits. Collection pauses while the
                // lifecycle is below STARTED.
                val viewState = Preferences.observePref(Preferences::applicationTheme)
                    .collectAsStateWithLifecycle(Preferences.applicationTheme)
                ChooseThemeScreen(
                    onBackClick = ::finish,
                    onThemeSelected = { theme ->
                        Preferences.applicationTheme = theme
                        (application as BaseApplication).applyTheme()
                    },
                    selectedTheme = viewState.value,
                )
            }
        }
    }
}
