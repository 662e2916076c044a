/*
 * Handles an incoming deep link by wrapping its string form in screen params, asking the app's
 * screen router for the matching screen and navigating forward to it.
 */
package com.lanvivan.app.deeplink

import android.net.Uri
import app.analytics.events.AppScreenRouter
import com.lanvivan.architecture.navigation.DeepLinkScreenParams
import com.github.terrakok.cicerone.Router
import deeplinks.DeepLinkListener
import javax.inject.Inject

class DeepLinkNavigator @Inject constructor(
    private val router: Router,
    private val destinations: AppScreenRouter,
) : DeepLinkListener {

    override fun handleDeepLink(deeplink: Uri) {
        val screen = destinations.createDeepLinkScreen(DeepLinkScreenParams(deeplink.toString()))
        router.navigateTo(screen)
    }
}
