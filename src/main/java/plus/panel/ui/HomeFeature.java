/*
 * Creates a PlusPanelViewManager from a Context, a key and an enabled flag.
 */
package plus.panel.ui;

import android.content.Context;

public interface HomeFeature {
    public abstract PlusPanelViewManager create(Context context, String key, boolean enabled);
}
