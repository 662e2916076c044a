/*
 * Two-outcome callback for an e_2: a Response or an IOException.
 */
package okhttp3;

import java.io.IOException;

public interface f_2 {
    void onFailure(e_2 call, IOException exception);

    void onResponse(e_2 call, Response response) throws IOException;
}
