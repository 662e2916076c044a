/*
 * Single-method contract that takes a Uri with its Intent and returns a boolean.
 */
package actions;

import android.content.Intent;
import android.net.Uri;

public interface IntentHandler {
  boolean handleIntent(final Uri uri, final Intent intent);
}
