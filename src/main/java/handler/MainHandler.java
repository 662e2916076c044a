/*
 * Handler subclass that also records the main looper, whatever looper it dispatches on; the
 * no-argument form binds to the calling thread's looper.
 */
package handler;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler extends Handler {
    private final Looper mainLooper;

    public MainHandler(Looper looper) {
        super(looper);
        mainLooper = Looper.getMainLooper();
    }

    public MainHandler() {
        mainLooper = Looper.getMainLooper();
    }
}
