/*
 * Hosts the web card in an activity. onCreate reads SlothParams from the intent, builds a web card
 * component from the process component with this activity and those params, and sets
 * WebCardComposeScreen as the content. The screen's exit and result callbacks finish the activity
 * with a result through ActivityUtils. A password change instead starts another activity and
 * leaves this one open. WebCardContract is the caller's side: it puts the params into the launch
 * intent and decodes the returned code and intent with WebCardResult.parse.
 */
package com.yandex.passport.internal.ui.sloth.webcard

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
import com.yandex.passport.common.ui.compose.getThemeResolver
import com.yandex.passport.common.ui.compose.isPassportInDarkMode
import com.yandex.passport.common.ui.compose.theme.PassportTheme
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.ui.ActivityResultUtils
import com.yandex.passport.internal.ui.ActivityUtils
import com.yandex.passport.sloth.data.SlothParams

/**
 * The web card: a page shown as a card over the library's background ([WebCardComposeScreen]). It
 * reads the page's params from the intent and ends with a [WebCardResult] (as [WebCardResults]
 * encodes it); a change of password the page asks for opens the change-password screen.
 */
internal class WebCardActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the params cannot be read, the activity finishes at once with the error and no
        // content is set.
        getParamsCatching("SlothParams", SlothParams.Companion::fromBundle)
            .onSuccess { params ->
                val theme = AppTheme.FOLLOW_SYSTEM
                enableEdgeToEdge(
                    statusBarStyle = getThemeResolver(theme),
                    navigationBarStyle = getThemeResolver(theme),
                )
                // A new component is built on every onCreate, including after recreation.
                val component = PassportProcessComponents.getPassportProcessGlobalComponent()
                    .createWebCardComponentBuilder()
                    .setActivity(this)
                    .setInputParams(WebCardInput.ParamsInput(params))
                    .build()
                setContent {
                    PassportTheme(
                        darkTheme = isPassportInDarkMode(theme),
                        whiteLabel = component.isWhiteLabel,
                    ) {
                        // Exit finishes with Dismiss, the same result the store gives for the
                        // page's back or cancel.
                        WebCardComposeScreen(
                            component = component,
                            onExit = { ActivityUtils.finishWithResult(this, WebCardResult.Dismiss.toActivityResult()) },
                            onResult = { ActivityUtils.finishWithResult(this, it.toActivityResult()) },
                            onChangePassword = { startActivity(it.intent) },
                        )
                    }
                }
            }
            .onFailure { ActivityResultUtils.finishWithError(this, it) }
    }

    /** Opens the card on a page's params; its result is the card's [WebCardResult]. */
    class WebCardContract : ActivityResultContract<SlothParams, WebCardResult>() {

        /**
         * The params are turned into a bundle, which createIntent attaches to the intent for this
         * activity.
         */
        override fun createIntent(context: Context, input: SlothParams): Intent =
            context.createIntent(WebCardActivity::class.java, input.toBundle())

        override fun parseResult(resultCode: Int, intent: Intent?): WebCardResult = WebCardResult.parse(resultCode, intent)
    }
}
