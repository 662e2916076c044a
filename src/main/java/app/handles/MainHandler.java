/*
 * Handler subclass that passes its looper and callback straight to the platform Handler
 * constructors.
 */
package app.handles;

import android.os.Handler;
import android.os.Looper;

public class MainHandler extends Handler {
    private final Looper mainLooper = Looper.getMainLooper();

    public MainHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }

    public MainHandler(Looper looper) {
        super(looper);
    }

    /**
     * Calls the platform's no-argument Handler constructor, which binds to the calling thread's
     * looper.
     */
    public MainHandler() {
    }
}
