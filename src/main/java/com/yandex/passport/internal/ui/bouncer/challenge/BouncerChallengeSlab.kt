/*
 * Hosts the bouncer challenge screen in a slab whose view is a ComposeView made for the activity.
 * Binding a ChallengeWebCase sets the compose content. The screen is wrapped in the passport
 * theme, with white-label taken from global properties and the progress settings converted to
 * their common form.
 */
package com.yandex.passport.internal.ui.bouncer.challenge

import android.app.Activity
import androidx.compose.ui.platform.ComposeView
import binding.Bindable
import com.evraro.slab.Slab
import com.yandex.passport.api.mapper.toCommonProgressProperties
import com.yandex.passport.common.ui.compose.theme.PassportTheme
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.properties.ProgressPropertiesImpl
import com.yandex.passport.internal.ui.challenge.ChallengeWebCase

internal class BouncerChallengeSlab(
    activity: Activity,
    private val progressProperties: ProgressPropertiesImpl
) : Slab(), Bindable {

    override val view: ComposeView = ComposeView(activity)

    fun bindData(data: ChallengeWebCase) {
        // Each call replaces the earlier content, so rebinding shows the new case.
        view.setContent {
            PassportTheme(
                whiteLabel = PassportProcessComponents.getPassportProcessGlobalComponent().properties.isWhiteLabel,
            ) {
                BouncerChallengeScreen(
                    challengeWebCase = data,
                    progressProperties = progressProperties.toCommonProgressProperties(),
                )
            }
        }
    }

    override fun bind(data: Any?) {
        // The data is cast without a check, so anything other than a ChallengeWebCase, null
        // included, throws here.
        bindData(data = data as ChallengeWebCase)
    }
}
