package app.splash2

import com.yandex.div2.DivData

/**
 * What the splash overlay shows: nothing yet, or the loaded layout.
 */
sealed interface SplashState {

    data object Idle : SplashState

    data class Content(val data: DivData) : SplashState
}
