/*
 * Hosts the Auth SDK Sloth flow as a Compose screen. It also exposes a result contract that
 * launches the flow. On creation, it reads SlothParams from the intent and builds a DI component
 * with those params and this activity. It then shows the screen inside PassportTheme. When the
 * screen reports a result, the activity maps it through AuthSdkResultMapper and finishes with it.
 * If the params cannot be read, the activity finishes with an error instead. The contract writes
 * params into the launch intent and reads results back through AuthSdkSlothResult.parseResult.
 */
package com.yandex.passport.internal.ui.sloth.authsdk

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContract
import app.android.createIntent
import com.yandex.passport.common.ui.AppTheme
import com.yandex.passport.common.ui.compose.getParamsCatching
import com.yandex.passport.common.ui.compose.isPassportInDarkMode
import com.yandex.passport.common.ui.compose.getThemeResolver
import com.yandex.passport.common.ui.compose.theme.PassportTheme
import com.yandex.passport.common.ui.progress.ProgressProperties
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.ui.ActivityResultUtils
import com.yandex.passport.internal.ui.ActivityUtils
import com.yandex.passport.sloth.data.SlothParams

internal class AuthSdkSlothComposeActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reading the params is the first step and decides everything else: success builds the UI,
        // and failure closes the activity without showing anything.
        getParamsCatching("SlothParams", SlothParams.Companion::fromBundle)
            .onSuccess { params ->
                val theme = AppTheme.FOLLOW_SYSTEM
                enableEdgeToEdge(
                    statusBarStyle = getThemeResolver(theme),
                    navigationBarStyle = getThemeResolver(theme)
                )
                // The component is rebuilt on every onCreate, including recreation after a
                // configuration change, because it holds this activity instance.
                val component = PassportProcessComponents.getPassportProcessGlobalComponent()
                    .createAuthSdkSlothComposeComponentBuilder()
                    .setSlothParams(params)
                    .setProgressProperties(ProgressProperties.default)
                    .setActivity(this)
                    .build()
                setContent {
                    PassportTheme(
                        darkTheme = isPassportInDarkMode(theme),
                        whiteLabel = component.isWhiteLabel,
                    ) {
                        // The screen's result callback is the only success path that closes the
                        // activity.
                        AuthSdkSlothComposeScreen(component) { result ->
                            ActivityUtils.finishWithResult(this, AuthSdkResultMapper.map(result))
                        }
                    }
                }
            }
            .onFailure { error ->
                ActivityResultUtils.finishWithError(this, error)
            }
    }

    /**
     * Pairs with the activity: the bundle written here is what onCreate reads back under the
     * "SlothParams" key.
     */
    class SlothResultContract : ActivityResultContract<SlothParams, AuthSdkSlothResult>() {

        override fun parseResult(resultCode: Int, intent: Intent?): AuthSdkSlothResult {
            return AuthSdkSlothResult.parseResult(resultCode, intent)
        }

        override fun createIntent(context: Context, input: SlothParams): Intent {
            return context.createIntent(
                AuthSdkSlothComposeActivity::class.java,
                input.toBundle(),
            )
        }
    }
}
