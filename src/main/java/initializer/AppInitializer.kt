package initializer

import android.app.Application
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Runs, once, the start-up steps that parts of the app hand to the application: each step gets the
 * application after the components are set up.
 */
@Singleton
class AppInitializer @Inject constructor(
    private val steps: Set<@JvmSuppressWildcards (Application) -> Unit>,
) {
    private var done = false

    fun initialize(application: Application) {
        if (done) return
        done = true
        steps.forEach { it(application) }
    }
}
