/*
 * Bridges a callback-based file chooser result into a suspending fetch. A call with no pending
 * callback launches the chooser and suspends until the stored callback receives an Outcome. That
 * callback clears itself before resuming, so another request can follow. A missing launcher or an
 * already pending callback produces a failure Outcome at once.
 */
package app.filechooser

import androidx.activity.result.ActivityResultLauncher
import app.launcher.Fetcher
import app.launcher.LaunchResult
import app.logging.level.Logger2
import com.yandex.quark.utils.Outcome

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class FileChooserLauncher(private val logger: Logger2) : Fetcher {
    private var launcher: ActivityResultLauncher<Array<String>>? = null
    private var callback: ((Outcome) -> Unit)? = null

    override suspend fun fetch(types: Array<String>, unpacked: Boolean): Outcome {
        launcher.let {
            if (it == null) {
                logger.fatal(
                    TAG,
                    "Launcher for file chooser is not initialized"
                )
                return Outcome.Failure(LaunchResult.LauncherNotInitialized.instance)
            }
            // A pending request skips relaunching, and the check below then reports it as a
            // duplicate.
            if (callback == null) it.launch(types)
        }

        return suspendCoroutine { cont ->
            if (callback != null) {
                logger.fatal(
                    TAG,
                    "Callback for file chooser result is already set"
                )
                cont.resume(Outcome.Failure(LaunchResult.DuplicateRequest.instance))
                return@suspendCoroutine
            }

            callback = {
                callback = null
                cont.resume(it)
            }
        }
    }

    private companion object {
        const val TAG = "DefaultFileChooserLauncher"
    }
}
