package splashscreen

import androidx.lifecycle.ViewModel
import app.splash2.SplashScreenState
import app.splash2.SplashState
import com.yandex.div.core.DivConfiguration
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The view model behind the app's own splash: the state its content shows, and the events that end
 * the splash, which wait in a buffer until the decorator collects them.
 */
abstract class SplashViewModel : ViewModel() {

    private val eventChannel = Channel<SplashScreenState>(Channel.BUFFERED)
    val events: Flow<SplashScreenState> = eventChannel.receiveAsFlow()

    private val mutableUiState = MutableStateFlow<SplashState>(SplashState.Idle)
    val uiState: StateFlow<SplashState> = mutableUiState.asStateFlow()

    protected fun sendEvent(event: SplashScreenState) {
        eventChannel.trySend(event)
    }

    protected fun updateState(newState: () -> SplashState) {
        mutableUiState.value = newState()
    }

    /** A fresh configuration builder for the splash layout's view. */
    abstract fun createDivConfiguration(): DivConfiguration.Builder

    /** Starts loading the splash; the result reaches uiState or ends the splash. */
    abstract fun observeState()

    abstract fun isSplashShown(): Boolean

    abstract fun markSplashShown()

    abstract fun onSplashScreenShown()

    /** The loaded layout is on screen: the splash counts as shown from now on. */
    fun onContentShown() {
        onSplashScreenShown()
    }
}
