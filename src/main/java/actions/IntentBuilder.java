/*
 * Contract for turning a MessagingAction and a NavigationSource into an Intent. A static helper
 * fills in default arguments from a bit mask before it delegates to the implementation.
 */
package actions;

import analytics.NavigationSource;

import android.content.Context;
import android.content.Intent;

import com.yandex.messaging.action.MessagingAction;

public interface IntentBuilder {
  /**
   * Applies default arguments: mask bit 8 resets loginFromAction and bit 16 resets altDestination to false.
   */
  static Intent buildActionIntentWithDefaults(IntentBuilder builder, Context context,
      MessagingAction postAuthAction, NavigationSource seenInSource, boolean loginFromAction,
      boolean altDestination, int mask, Object superCall) {
    // A non-null superCall aborts with UnsupportedOperationException, so callers always pass null.
    if (superCall != null) {
      throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: buildActionIntent");
    }
    // All other mask bits are ignored. For example, mask 24 with both flags true sends false and
    // false, while mask 0 passes both flags through unchanged.
    return builder.buildActionIntent(context, postAuthAction, seenInSource,
        (mask & 8) != 0 ? false : loginFromAction, (mask & 0x10) != 0 ? false : altDestination);
  }

  /**
   * Builds an intent for a {@link MessagingAction}.
   */
  Intent buildActionIntent(Context context, MessagingAction postAuthAction,
      NavigationSource seenInSource, boolean loginFromAction, boolean altDestination);
}
