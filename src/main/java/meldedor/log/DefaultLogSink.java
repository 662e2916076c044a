/*
 * Forwards each LogSink call, tag unchanged, to android.util.Log: debug at DEBUG level, both error
 * forms at ERROR level.
 */
package meldedor.log;

import android.util.Log;

/**
 * Writes Meldedor's lines to the Android log.
 */
public class DefaultLogSink implements LogSink {

    @Override
    public void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    @Override
    public void error(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}
