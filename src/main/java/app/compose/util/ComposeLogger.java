/*
 * Logs at error level under one fixed tag; the tag argument becomes the message.
 */
package app.compose.util;

import android.util.Log;

public abstract class ComposeLogger {
    public static final void logError(String tag, Throwable throwable) {
        Log.e("ComposeInternal", tag, throwable);
    }
}
