package app.ui.util

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

object PendingIntents {

    /**
     * Retrieve a PendingIntent that will start a new activity. Note that the fact that this
     * intent will start a new activity does not necessarily mean that the Android system will
     * start a new task - if a task corresponding to this activity is already running, a new task
     * won't be started - see [PendingIntent.getActivity] and [Intent.FLAG_ACTIVITY_NEW_TASK].
     */
    @JvmStatic
    fun getActivityIntent(
        context: Context,
        requestCode: Int,
        intent: Intent,
        flags: Int
    ): PendingIntent {
        // FLAG_IMMUTABLE is always added, so the intent's extras cannot be filled in later by
        // whoever fires it.
        return PendingIntent.getActivity(
            context,
            requestCode,
            intent,
            updateFlags(flags)
        )
    }

    /**
     * Retrieve a PendingIntent that will perform a broadcast.
     */
    @JvmStatic
    fun getBroadcastIntent(
        context: Context,
        requestCode: Int,
        intent: Intent,
        flags: Int
    ): PendingIntent {
        // Like the other factories, this returns an immutable PendingIntent whatever flags are
        // passed.
        return PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            updateFlags(flags)
        )
    }

    /**
     * Returns an immutable PendingIntent that starts the given service; the flags passed are
     * merged with FLAG_IMMUTABLE.
     */
    @JvmStatic
    fun getServiceIntent(
        context: Context,
        requestCode: Int,
        intent: Intent,
        flags: Int
    ): PendingIntent {
        // The same requestCode with an equal intent returns the existing PendingIntent, shaped by
        // the flags passed.
        return PendingIntent.getService(
            context,
            requestCode,
            intent,
            updateFlags(flags)
        )
    }

    /**
     * Appends [PendingIntent.FLAG_IMMUTABLE] to an existing flag set.
     *
     * @param flags the original flags
     * @return a flag set with [PendingIntent.FLAG_IMMUTABLE] appended to it
     */
    private fun updateFlags(
        flags: Int
    ): Int = flags or PendingIntent.FLAG_IMMUTABLE
}
