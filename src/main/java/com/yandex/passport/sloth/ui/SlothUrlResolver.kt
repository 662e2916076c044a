/*
 * Delegates URL resolution unchanged to the injected PresenterDeps.
 */
package com.yandex.passport.sloth.ui

import javax.inject.Inject

class SlothUrlResolver @Inject constructor(private val slothUiInteractor: PresenterDeps) {
    fun resolveUrl(url: String): String {
        return slothUiInteractor.resolveUrl(url)
    }
}
