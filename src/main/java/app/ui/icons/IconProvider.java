/*
 * Supplies an icon as a light, dark or current Drawable for a Context, along with its resource id
 * and an untyped StateFlow.
 */
package app.ui.icons;

import android.content.Context;
import android.graphics.drawable.Drawable;

import kotlinx.coroutines.flow.StateFlow;

public interface IconProvider {
    Drawable getLightIcon(Context context);

    Drawable getDarkIcon(Context context);

    Drawable getIcon(Context context);

    StateFlow observeIcon();

    int getIconRes();
}
