/*
 * Launches an Activity for a listener and exposes a request code.
 */
package payment.flow;

import android.app.Activity;

public interface ActivityProvider {
    Activity launch(ActivityResultListener listener);

    int getRequestCode();
}
