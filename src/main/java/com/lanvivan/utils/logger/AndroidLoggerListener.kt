/*
 * Sends Logger output to Android's Log class for the verbose through warning priorities and for
 * WTF, while ERROR entries and analytics events go to PlutoLog instead. logError reuses log, and
 * the metadata and identity hooks only write an INFO line under this class's tag.
 */
package com.lanvivan.utils.logger

import android.util.Log
import com.lanvivan.common.logger.Logger
import com.ralvovio.plugins.logger.PlutoLog

class AndroidLoggerListener : Logger.LoggerListener {
    override fun log(priority: Logger.Priority, tag: String, message: String?, throwable: Throwable?) {
        when (priority) {
            // The verbose through warning branches require a non-null message, and a null one
            // throws NullPointerException here.
            Logger.Priority.VERBOSE -> Log.v(tag, message!!)
            Logger.Priority.DEBUG -> Log.d(tag, message!!)
            Logger.Priority.INFO -> Log.i(tag, message!!)
            Logger.Priority.WARNING -> Log.w(tag, message!!)
            Logger.Priority.ERROR -> {
                if (throwable != null) {
                    // A null message is replaced with "<empty>", so both PlutoLog calls always
                    // receive some text.
                    PlutoLog.b(tag, message ?: "<empty>", throwable)
                } else {
                    PlutoLog.c(tag, message ?: "<empty>")
                }
            }
            Logger.Priority.WTF -> {
                if (message != null && throwable != null) {
                    Log.wtf(tag, message, throwable)
                } else if (message != null) {
                    Log.wtf(tag, message)
                } else {
                    // This branch runs only when message is null, so throwable must then be
                    // non-null or this line throws.
                    Log.wtf(tag, "", throwable!!)
                }
            }
        }
    }

    override fun logError(tag: String, message: String?, throwable: Throwable?) {
        log(Logger.Priority.ERROR, tag, message, throwable)
    }

    override fun logEvent(event: String, params: HashMap<String, Any>?) {
        PlutoLog.d("AppMetrica", event, params)
    }

    override fun sendUnknownError(throwable: Throwable) {
        Log.i(TAG, "sendUnknownError(): " + throwable.message)
    }

    override fun setMeta(key: String, value: String?) {
        Log.i(TAG, "setMeta(): $key - $value")
    }

    override fun setUserIdentity(userIdentifier: String?) {
        Log.i(TAG, "setUserIdentity(): $userIdentifier")
    }

    companion object {
        private const val TAG = "AndroidLoggerListener"
    }
}
