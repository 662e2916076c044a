/*
 * Each of the four level methods takes only a message, with no tag and no throwable. createDefault
 * returns an anonymous implementation that maps each level to the matching android.util.Log call.
 */
package app.logging;

import android.util.Log;

/**
 * Where Logger2 sends its messages; the default one writes them to logcat.
 */
public interface LoggerDelegate {
    void verbose(String message);

    void debug(String message);

    void info(String message);

    void warn(String message);

    static LoggerDelegate createDefault() {
        return new LoggerDelegate() {
            // Every message from the default delegate carries this one tag, whatever its level.
            private static final String TAG = "Logger2";

            @Override
            public void verbose(String message) {
                Log.v(TAG, message);
            }

            @Override
            public void debug(String message) {
                Log.d(TAG, message);
            }

            @Override
            public void info(String message) {
                Log.i(TAG, message);
            }

            @Override
            public void warn(String message) {
                Log.w(TAG, message);
            }
        };
    }
}
