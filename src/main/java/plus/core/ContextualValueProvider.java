/*
 * Declares one method that derives an int from an Android Context.
 */
package plus.core;

import android.content.Context;

public interface ContextualValueProvider {

  public int getValue(Context context);
}
