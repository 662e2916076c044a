/*
 * Reads the pixel heights of the status and navigation bars from the platform's "android" dimen
 * resources, which are looked up by name at runtime. Each height falls back to 0 when the resource
 * is not found.
 */
package flex.engine.util;

import android.content.Context;
import android.view.ViewConfiguration;

public abstract class SystemBars {

    public static final int getNavigationBarHeight(Context context) {
        // When there is no navigation bar, the height is 0 whatever the resource says.
        if (hasNavigationBar(context)) {
            int resourceId = getDimenId(context, "navigation_bar_height");
            int result = resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
            return result;
        }
        return 0;
    }

    public static final int getStatusBarHeight(Context context) {
        int res = getDimenId(context, "status_bar_height");
        return res > 0 ? context.getResources().getDimensionPixelSize(res) : 0;
    }

    /**
     * getIdentifier returns 0 when no resource has that name, which is why callers test for a
     * value above 0.
     */
    private static final int getDimenId(Context context, String key) {
        return context.getResources().getIdentifier(key, "dimen", "android");
    }


    public static final boolean hasNavigationBar(Context context) {
        // The navigation bar is taken to exist exactly when the device reports no permanent menu
        // key.
        boolean permanentMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        return !permanentMenuKey;
    }
}
