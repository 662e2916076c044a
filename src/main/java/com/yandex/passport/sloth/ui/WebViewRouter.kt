package com.yandex.passport.sloth.ui

import com.yandex.passport.sloth.ui.dependencies.SlothWishConsumer
import javax.inject.Inject

/**
 * Written from its Dagger factory (ScreenPresenterFactory) and PresenterComponentFactory, which keep one
 * per screen: hands the web screen's wishes (back, cancel, finish) to the host's wish consumer.
 */
class WebViewRouter @Inject constructor(
    private val wishConsumer: SlothWishConsumer,
    @Suppress("unused") private val reporter: SlothMetricaForwarder,
) {

    fun accept(wish: SlothUiWish) = wishConsumer.accept(wish)
}
