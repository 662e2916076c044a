/*
 * Turns a URL into a UrlAction by passing it straight to the injected PresenterDeps'
 * getUrlPresenter.
 */
package com.yandex.passport.sloth.ui

import com.yandex.passport.sloth.url.UrlAction
import javax.inject.Inject

internal class SlothUrlResolver2 @Inject constructor(
    private val slothUiInteractor: PresenterDeps,
) {
    fun resolveUrl(url: String): UrlAction {
        return slothUiInteractor.getUrlPresenter(url)
    }
}
