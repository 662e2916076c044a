/*
 * Gives access to a Context through getCtx.
 */
package app.host.views;

import android.content.Context;

public interface HasContext {
  Context getCtx();
}
