package compose

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The messenger's composition locals (written from their callers: injection3.Inject provides the
 * activity's component, MeetingIndicationContent, SettingsComposeFragment and CallListFragment read
 * it back and cast it to MessengerActivityComponent).
 */
object CompositionLocals {

    @JvmStatic
    val localMessengerActivityComponent: ProvidableCompositionLocal<Any> =
        staticCompositionLocalOf { error("No activity component provided") }

    val conditionInteractor: ProvidableCompositionLocal<Any>
        get() = localMessengerActivityComponent

    fun localActivityComponent(): ProvidableCompositionLocal<Any> = localMessengerActivityComponent
}

/** The activity's component, as CompositionLocals provides it. */
val LocalComponent: ProvidableCompositionLocal<Any>
    get() = CompositionLocals.localMessengerActivityComponent
