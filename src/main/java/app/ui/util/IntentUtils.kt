package app.ui.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import logging.Logger
import com.lanvivan.common.logger.d as logDebug

fun Intent.addSingleTopFlag(): Intent {
    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    return this
}

fun Intent.addNewTaskFlag(): Intent {
    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    return this
}

/**
 * Starts the activity safely by checking it can handle the [intent] component.
 *
 * @param intent the intent to load
 * @return true if intent was found and capable of being loaded, false otherwise.
 */
fun Context.startActivitySafely(intent: Intent): Boolean {
    // Resolving first lets the method return false quietly, instead of the start failing, when no
    // activity matches.
    val handlerActivity: ResolveInfo? = packageManager.resolveActivity(
        intent,
        0
    )
    // Check if the context is the instance of Activity
    // We will be opening the intent for new Tasks if the instance is not from Activity
    if (handlerActivity != null) {
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK. Note that this changes the caller's intent in place.
        if (this !is Activity) {
            intent.addNewTaskFlag()
        }
        // The activity can still fail after it resolves, for example when it is not exported or
        // needs a permission; both failures return false.
        try {
            startActivity(intent)
            return true
        } catch (e: ActivityNotFoundException) {
            if (Logger.isEnabled()) {
                logDebug("IntentUtils", "Failed to start activity", e)
            }
        } catch (e: SecurityException) {
            if (Logger.isEnabled()) {
                logDebug("IntentUtils", "Failed to start activity", e)
            }
        }
    }
    return false
}
