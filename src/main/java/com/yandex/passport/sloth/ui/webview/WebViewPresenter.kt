package com.yandex.passport.sloth.ui.webview

import com.yandex.passport.sloth.ui.SlothMetricaForwarder
import com.yandex.passport.sloth.ui.SlothUiWish
import com.yandex.passport.sloth.ui.WebViewRouter
import com.yandex.passport.sloth.ui.WebViewStatePresenter
import javax.inject.Inject

/**
 * Written from its Dagger factory (WebViewPresenterFactory: state presenter, router, metrics): the
 * cancel/close button of the screen's error and progress views asks the host to cancel through the
 * router.
 */
internal class WebViewPresenter @Inject constructor(
    val statePresenter: WebViewStatePresenter,
    private val router: WebViewRouter,
    @Suppress("unused") private val reporter: SlothMetricaForwarder,
) {

    init {
        statePresenter.setRetryCallback { router.accept(SlothUiWish.CANCEL) }
    }
}
