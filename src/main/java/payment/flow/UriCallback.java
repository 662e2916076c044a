/*
 * Receives a Uri together with a temporary name.
 */
package payment.flow;

import android.net.Uri;

public interface UriCallback {
    void saveUri(Uri uri, String tempName);
}
