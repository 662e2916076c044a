/*
 * Extension helpers for activities and the Cicerone Router: lifecycle-bound flow collection, a
 * phone-layout check, portrait locking and suspend-based screen results. launchForResult makes a
 * random UUID key, rebuilds NavigationFacade screens so their intent carries it as "result_key",
 * then awaitResult navigates and suspends until the router's listener for that key resumes it with
 * the result.
 */
package activityresult2

import android.content.pm.ActivityInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lanvivan.core.ui.R as UiResources
import com.github.terrakok.cicerone.ResultListener as ResultCallback
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.Screen
import navigation.NavigationFacade
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.version.AppBuildInfo
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

// Collects the flow only while the lifecycle owner is at least STARTED.
fun <T> Flow<T>.collectWithLifecycle(lifecycleOwner: LifecycleOwner, action: suspend (T) -> Unit) {
    lifecycleOwner.lifecycleScope.launch {
        // Collection is cancelled whenever the owner drops below STARTED and a new collect begins
        // each time it returns to STARTED.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collect(action)
        }
    }
}

/**
 * True only when the tablet UI isn't forced and the is_phone resource is true.
 */
fun AppCompatActivity.isPhoneLayout(): Boolean =
    !AppBuildInfo.get().isTabletUiForced() && resources.getBoolean(UiResources.bool.is_phone)

// Opens the screen and suspends until a result is delivered for the given key.
suspend fun Router.awaitResult(screen: Screen, resultKey: String): Any {
    // Navigation happens before the result listener is registered.
    navigateTo(screen)
    return suspendCoroutine { continuation ->
        setResultListener(resultKey, ResultCallback { result -> continuation.resume(result) })
    }
}

suspend fun Router.launchForResult(screen: Screen): Any {
    val key = UUID.randomUUID().toString()
    val screenToLaunch = if (screen is NavigationFacade) {
        NavigationFacade(
            screen.screenKey,
            screen.startActivityOptions,
        ) { context ->
            screen.createIntent(context).apply { putExtra("result_key", key) }
        }
    } else {
        // Other screen types pass through unchanged, so their intent gets no key extra.
        screen
    }
    return awaitResult(screenToLaunch, key)
}

fun AppCompatActivity.lockPortrait() {
    try {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    } catch (e: IllegalStateException) {
        // The current orientation is kept when it can't be changed
    }
}
