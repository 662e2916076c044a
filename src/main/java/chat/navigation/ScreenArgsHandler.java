/*
 * Decides whether a given Bundle is accepted.
 */
package chat.navigation;

import android.os.Bundle;

public interface ScreenArgsHandler {
    boolean acceptsBundle(Bundle bundle);
}
