/*
 * Receives a request code and its result Intent.
 */
package payment.flow;

import android.content.Intent;

public interface ActivityResultListener {
    void onResult(int requestCode, Intent data);
}
